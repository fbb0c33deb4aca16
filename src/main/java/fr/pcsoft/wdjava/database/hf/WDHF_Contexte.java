package fr.pcsoft.wdjava.database.hf;

import java.util.Map;
import java.util.TreeMap;

import fr.pcsoft.wdjava.database.hf.jni.WDExceptionJNI;

/**
 * The HF state of the running application: its database, its opened data files and its last error.
 */
public class WDHF_Contexte
{
	private static WDHF_Contexte instance = null;

	private final HFDatabase database;
	private final Map<String, Table> tables = new TreeMap<String, Table>(String.CASE_INSENSITIVE_ORDER);
	private WDExceptionJNI erreur = null;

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
				table = new Table(nom, database.ouvrirFichier(nom));
			}
			catch (WDExceptionJNI e)
			{
				WDHF_Manager.handleJNIException(e, this);
			}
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
}
