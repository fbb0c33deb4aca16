package fr.pcsoft.wdjava.database.hf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import fr.pcsoft.wdjava.database.hf.jni.HFNative;
import fr.pcsoft.wdjava.database.hf.jni.WDExceptionJNI;
import fr.pcsoft.wdjava.database.hf.records.HfException;

/**
 * The HF state of the running application: its database, its opened data files and its last error.
 */
public class WDHF_Contexte
{
	/**
	 * One context per application. setInstance closes the database of the one it replaces.
	 */
	private static WDHF_Contexte instance = null;

	private final HFDatabase database;
	/**
	 * Case ignored, as in the analysis.
	 */
	private final Map<String, Table> tables = new TreeMap<String, Table>(String.CASE_INSENSITIVE_ORDER);
	private WDExceptionJNI erreur = null;
	/**
	 * The sources the lists read, each at the index of its handle
	 */
	final List<HFSource> sources = new ArrayList<HFSource>();

	WDHF_Contexte(HFDatabase database)
	{
		this.database = database;
	}

	/**
	 * @return The context made by WDHF_Manager.initialiser at the start
	 */
	public static WDHF_Contexte getInstance()
	{
		return instance;
	}

	static void setInstance(WDHF_Contexte contexte)
	{
		// The old database is closed before the new context takes its place.
		if (instance != null)
			instance.database.fermer();
		instance = contexte;
	}

	public HFDatabase getDatabase()
	{
		return database;
	}

	/**
	 * @return The data file of that name, opened; null when the analysis has none
	 */
	public Table getTable(String nom)
	{
		if (nom == null)
			return null;
		Table table = tables.get(nom);
		if (table == null && database.isFichier(nom))
		{
			try
			{
				// On error, table stays null and the error goes to handleJNIException.
				table = new Table(nom, database.ouvrirFichier(nom));
			}
			catch (WDExceptionJNI e)
			{
				WDHF_Manager.handleJNIException(e, this);
			}
			// After a failed open, null is stored. get still returns null, so the next call tries
			// to open the file again.
			tables.put(nom, table);
		}
		return table;
	}

	/**
	 * @return The data file of that name that the analysis doesn't describe, opened with the items its own
	 * description names; null when the data folder has none
	 */
	public Table getSecondaryTable(String nom)
	{
		// A data file of the analysis is only opened by getTable, never here.
		if (nom == null || database.isFichier(nom))
			return null;
		Table table = tables.get(nom);
		if (table == null)
		{
			try
			{
				String[] rubriques = database.ouvrirFichierSecondaire(nom);
				if (rubriques != null)
					tables.put(nom, table = new Table(nom, rubriques));
			}
			catch (WDExceptionJNI e)
			{
				WDHF_Manager.handleJNIException(e, this);
			}
		}
		return table;
	}

	public WDExceptionJNI getErreur()
	{
		return erreur;
	}

	public void setErreur(WDExceptionJNI erreur)
	{
		this.erreur = erreur;
	}

	/**
	 * Holds the source, giving it its handle
	 */
	public void addSource(HFSource source, boolean lier)
	{
		if (!sources.contains(source))
		{
			// The handle equals the source's index in sources. Adding the same source again keeps
			// its first handle.
			source.handle = sources.size();
			sources.add(source);
		}
	}

	HFSource getSource(int handle) throws WDExceptionJNI
	{
		if (handle < 0 || handle >= sources.size())
			throw new WDExceptionJNI(HFNative.ERR_FICHIER_INCONNU, "No source has that handle", String.valueOf(handle));
		return sources.get(handle);
	}

	/**
	 * @return The source's records are all there: it has been run
	 */
	public boolean isSynchronized(int handle) throws WDExceptionJNI
	{
		return getSource(handle).getCursor() != null;
	}

	/**
	 * @return The number of records the engine gave the source
	 */
	public long getRecordCount(int handle) throws WDExceptionJNI, HfException
	{
		HFCursor cursor = getSource(handle).getCursor();
		return cursor != null ? cursor.getCount() : 0;
	}

	public boolean hasKey(int handle, String cle) throws WDExceptionJNI
	{
		return cle != null && getSource(handle).getItem(cle) != null;
	}

	/**
	 * @return The number of records browsed, counted up to max
	 */
	public long countUpTo(int handle, String cle, long max, int mode) throws WDExceptionJNI
	{
		// Example: 12 browsed records with a max of 10 give 10.
		return Math.min(getSource(handle).computeCount(0, "", null), max);
	}

	/**
	 * @return The number of records there are after the position, up to nombre
	 */
	public long fetchRows(int handle, int position, long nombre, int mode) throws WDExceptionJNI, HfException
	{
		// Example: 10 records, position 3 and nombre 100 give 10 - 3 - 1 = 6. The result is never
		// below 0.
		return Math.max(0, Math.min(nombre, getSource(handle).computeCount(0, "", null) - position - 1));
	}
}
