package fr.pcsoft.wdjava.database.hf;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.util.StreamUtils;
import fr.pcsoft.wdjava.database.hf.jni.HFNative;
import fr.pcsoft.wdjava.database.hf.jni.WDExceptionJNI;
import fr.pcsoft.wdjava.database.hf.requete.HFQuery;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;

/**
 * Entry points of the HF engine: the project's queries, its analysis, its data folder (##BDD##).
 */
public final class WDHF_Manager
{
	/**
	 * Keys compare without regard to case, so "REQ_Clients" and "req_clients" name the same query.
	 */
	private static final Map<String, HFQuery> requetes = new TreeMap<String, HFQuery>(String.CASE_INSENSITIVE_ORDER);
	private static String nomAnalyse = null;
	private static boolean creationAutomatique = false;
	/** The ways back to the saved positions, by identifier; null once used. */
	private static final List<Runnable> positions = new ArrayList<Runnable>();

	/**
	 * Registers the query under its logical name
	 */
	public static void ajouterRequete(WDDescRequeteWDR description)
	{
		// A query registered again under a name already used, in any case, replaces the former
		// one.
		requetes.put(description.getNomLogique(), new HFQuery(description));
	}

	/**
	 * @param nom Name of the raw resource holding the analysis
	 */
	public static void setNomAnalyse(String nom)
	{
		nomAnalyse = nom;
	}

	public static void setCreationAutomatique(boolean creation)
	{
		creationAutomatique = creation;
	}

	/**
	 * @return The application's data folder
	 */
	public static File getRepertoireBDD()
	{
		return WDAppManager.getContext().getFilesDir();
	}

	/**
	 * Copies the raw resource into the data folder, unless the file is there already
	 */
	public static void installerFichier(int idRessource, String nomFichier)
	{
		File fichier = new File(getRepertoireBDD(), nomFichier);
		try
		{
			if (!fichier.exists())
				StreamUtils.copyStreamToFile(WDAppManager.getResources().openRawResource(idRessource), fichier);
		}
		catch (IOException e)
		{
			WDErreurManager.handleException(e);
		}
	}

	/**
	 * Opens the data folder with the analysis, closing what a former start opened
	 */
	public static void initialiser()
	{
		// With no analysis named, the database opens on an empty analysis text. The same holds
		// when reading fails and handling the error returns.
		String analyse = "";
		if (nomAnalyse != null)
		{
			Context context = WDAppManager.getContext();
			// getIdentifier gives 0 when no raw resource has that name.
			int id = context.getResources().getIdentifier(nomAnalyse, "raw", context.getPackageName());
			try
			{
				// The whole resource is read and decoded as UTF-8.
				analyse = new String(StreamUtils.readStreamBytes(context.getResources().openRawResource(id)), "UTF-8");
			}
			catch (IOException e)
			{
				WDErreurManager.handleException(e);
			}
		}
		// Replacing the instance drops the former context. The queries' cursors belonged to it, so
		// they are cleared next.
		WDHF_Contexte.setInstance(new WDHF_Contexte(new HFDatabase(getRepertoireBDD(), analyse, creationAutomatique)));
		// the queries' records were those of the data closed
		for (HFQuery requete : requetes.values())
			requete.setCursor(null);
	}

	/**
	 * @return The query or data file of that name; one that doesn't exist raises the HF error
	 */
	public static HFSource getSource(String nom)
	{
		// Queries are looked up first, so a query hides a data file of the same name.
		HFSource source = requetes.get(nom);
		if (source == null)
			source = WDHF_Contexte.getInstance().getTable(nom);
		// If raising the error returns, the caller gets null.
		if (source == null)
			handleJNIException(new WDExceptionJNI(HFNative.ERR_FICHIER_INCONNU, "No query or data file has that name", nom), WDHF_Contexte.getInstance());
		return source;
	}

	/**
	 * Raises the data engine's error as the application's error, kept as the context's last one
	 */
	public static void handleJNIException(WDExceptionJNI e, WDHF_Contexte contexte)
	{
		// The error is kept before it is raised, so it is the context's last one even if
		// raiseError does not return.
		contexte.setErreur(e);
		WDErreurManager.raiseError(new String[]{e.getMessage(), e.getDetail()}, e.getCode());
	}

	/**
	 * Closes the records of the query of that handle
	 */
	public static void closeRequete(int handle)
	{
		WDHF_Contexte contexte = WDHF_Contexte.getInstance();
		try
		{
			HFSource source = contexte.getSource(handle);
			if (source.getCursor() != null)
				source.getCursor().close();
			// The cursor is cleared even when it was already null, so the query reads as closed
			// either way.
			source.setCursor(null);
		}
		catch (WDExceptionJNI e)
		{
			handleJNIException(e, contexte);
		}
	}

	/**
	 * @return The identifier of the saved position that retour puts back
	 */
	static int sauverPosition(Runnable retour)
	{
		// Identifiers are indices in the list: the first position saved gets 0, the next 1. An
		// identifier stays taken until it is restored.
		positions.add(retour);
		return positions.size() - 1;
	}

	/**
	 * Puts back the position saved under that identifier, once: its identifier is freed
	 */
	public static void restorePosition(int id, int options)
	{
		// An identifier out of range gives null, and so does one already used. Nothing is run
		// then.
		Runnable retour = id >= 0 && id < positions.size() ? positions.set(id, null) : null;
		// Used slots at the end are dropped so their identifiers are given again. Save 0, 1, 2,
		// restore 2 then 1: the size is back to 1 and the next save gets 1. Restoring 0 first
		// drops nothing.
		while (!positions.isEmpty() && positions.get(positions.size() - 1) == null)
			positions.remove(positions.size() - 1);
		// Runs after the list is updated, so the runnable may itself save a new position.
		if (retour != null)
			retour.run();
	}
}
