package fr.pcsoft.wdjava.core.application;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDWindow;

/**
 * The project: its windows, queries, global variables and resources, registered by the generated project
 * class, which is its one instance. It hears the system's calls to the application, from its start on.
 */
public abstract class WDProjet implements ComponentCallbacks
{
	private static WDProjet instance = null;

	/**
	 * Names are case-insensitive: "FEN_A" and "fen_a" are one key, and a later window of the same
	 * name replaces the earlier one.
	 */
	private final Map<String, WDFenetre> fenetres = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, WDObjet> variablesGlobales = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final List<ProjectListener> ecouteurs = new ArrayList<>();
	private String nomProjet = "";
	private int[] langues = null;
	private int langueDefaut = 0;
	private String nomAnalyse = "";
	private boolean modeGestionFichier = false;
	private boolean creationAutomatiqueFichierDonnees = false;
	private String[] nomsCollectionsProcedures = null;

	protected WDProjet()
	{
		// The last project built is the one getInstance returns; before any is built, getInstance
		// gives null.
		instance = this;
	}

	public static WDProjet getInstance()
	{
		return instance;
	}

	public abstract String getVersionApplication();

	public abstract String getNomAPK();

	public abstract int getIdNomApplication();

	public abstract boolean isModeAnsi();

	public abstract String getPackageRacine();

	public abstract boolean isActiveThemeMaterialDesign();

	/**
	 * Declares the files the application carries (ajouterFichierAssocie)
	 */
	protected abstract void declarerRessources();

	/**
	 * The project's initialisation code
	 */
	public abstract void initProjet();

	public void initialiserProjet(String nomProjet, String typeProjet, String[] arguments)
	{
		this.nomProjet = nomProjet;
		// Needs WDAppManager's Context to be set; otherwise getContext gives null and this throws.
		WDAppManager.getContext().registerComponentCallbacks(this);
		// Resources and data files are declared and HF is set up before initProjet, so the
		// project's own code finds both ready.
		declarerRessources();
		WDHF_Manager.initialiser();
		initProjet();
	}

	/**
	 * Opens the project's first window
	 */
	public void lancerProjet(String nomFenetre)
	{
		// A window of that name must have been added; otherwise getFenetre gives null and this
		// throws.
		getFenetre(nomFenetre, false).ouvrir();
	}

	public final void ajouterFenetre(String nom, WDFenetre fenetre)
	{
		fenetre.setNom(nom);
		fenetres.put(nom, fenetre);
	}

	/**
	 * @param bOuverteSeulement True to find the window only when it is open
	 * @return The window of that name, or null
	 */
	public final WDFenetre getFenetre(String nom, boolean bOuverteSeulement)
	{
		WDFenetre fenetre = fenetres.get(nom);
		return fenetre != null && (!bOuverteSeulement || fenetre.isOuverte()) ? fenetre : null;
	}

	public final Iterator<WDWindow> getLstFenetreOuvertes()
	{
		// A snapshot: windows opened or closed afterwards do not change the iterator.
		List<WDWindow> ouvertes = new ArrayList<>();
		for (WDFenetre fenetre : fenetres.values())
		{
			if (fenetre.isOuverte())
				ouvertes.add(fenetre);
		}
		return ouvertes.iterator();
	}

	/**
	 * Registers a query under its logical name
	 */
	public final void ajouterRequeteWDR(WDDescRequeteWDR requete)
	{
		WDHF_Manager.ajouterRequete(requete);
	}

	public final void ajouterVariableGlobale(String nom, WDObjet variable)
	{
		// As with the windows, a name in any case replaces the variable of the same name.
		variablesGlobales.put(nom, variable);
	}

	/**
	 * Declares a file the application carries as a resource
	 * @param destination Empty for an image: its name, as written, becomes the key of the drawable;
	 *                    under ##BDD## for a data file, copied into the data folder unless it is there
	 */
	public void ajouterFichierAssocie(String nom, int idRessource, String destination)
	{
		// A null or empty destination means an image.
		if (StringUtils.isEmpty(destination))
			ResourceLoader.ajouterRessource(nom, idRessource);
		else if (destination.startsWith("##BDD##"))
			WDHF_Manager.installerFichier(idRessource, destination.substring(8));
	}

	public final void ajouterEcouteurProjet(ProjectListener ecouteur)
	{
		ecouteurs.add(ecouteur);
	}

	/**
	 * The system's low-memory call, handed on to the project's listeners
	 */
	@Override
	public void onLowMemory()
	{
		// The listeners are called in the order they were added.
		for (ProjectListener ecouteur : ecouteurs)
			ecouteur.onLowMemory();
	}

	@Override
	public void onConfigurationChanged(Configuration configuration)
	{
	}

	/**
	 * @return True when the device runs at least that API level
	 */
	public boolean isVersionCompatible(int niveau)
	{
		return Build.VERSION.SDK_INT >= niveau;
	}

	public void setLangueProjet(int[] langues, int[] alphabets, int langueDefaut)
	{
		// The array itself is kept, so later changes the caller makes to it show here.
		this.langues = langues;
		this.langueDefaut = langueDefaut;
	}

	/**
	 * @return The language the project runs in: its default one, as no other is chosen
	 */
	public int getLangueCourante()
	{
		return langueDefaut;
	}

	/**
	 * @return The project's own names of the days, Monday first, as one list (StringListUtils); null when the project
	 * gives none, as this one does, and the runtime's names for its language are used
	 */
	public String getJourSemaine()
	{
		return null;
	}

	/**
	 * @return The project's own names of the months, January first, as getJourSemaine gives the days
	 */
	public String getMoisAnnee()
	{
		return null;
	}

	/**
	 * @param index From 0 (years ago) through 11 (now) to 22 (years ahead); 23 is today
	 * @return The project's own label for a relative duration of that band; null when it gives none and the runtime's
	 * label is used
	 */
	public String getFormatMasqueDureeRelative(int index)
	{
		return null;
	}

	public void setNomAnalyseProjet(String nomAnalyse)
	{
		this.nomAnalyse = nomAnalyse;
		// HF is given the name as well, so its files are read against this analysis.
		WDHF_Manager.setNomAnalyse(nomAnalyse);
	}

	public void setModeGestionFichier(boolean mode)
	{
		modeGestionFichier = mode;
	}

	/**
	 * @param creation True to create a data file that is missing when it is opened
	 */
	public void setCreationAutomatiqueFichierDonnees(boolean creation)
	{
		creationAutomatiqueFichierDonnees = creation;
		// Passed on to HF, which acts on it when it opens the files.
		WDHF_Manager.setCreationAutomatique(creation);
	}

	public void setNomCollectionProcedure(String[] noms)
	{
		nomsCollectionsProcedures = noms;
	}
}
