package fr.pcsoft.wdjava.database.hf;

import android.database.Cursor;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import fr.pcsoft.wdjava.database.hf.jni.HFNative;
import fr.pcsoft.wdjava.database.hf.jni.WDExceptionJNI;

/**
 * The data files of the data folder, as the analysis describes them, and the data engine that
 * reads them.
 */
public class HFDatabase
{
	private final HFNative moteur;
	/**
	 * Case ignored, so a data file is found whatever the case of its name.
	 */
	private final Map<String, String[]> analyse = new TreeMap<String, String[]>(String.CASE_INSENSITIVE_ORDER);
	private final boolean creationAutomatique;

	/**
	 * @param analyse One line a data file: its name then its items, tab-separated
	 */
	public HFDatabase(File repertoire, String analyse, boolean creationAutomatique)
	{
		moteur = new HFNative(repertoire);
		this.creationAutomatique = creationAutomatique;
		// Lines may end in LF or CRLF.
		for (String ligne : analyse.split("\r?\n"))
		{
			String[] noms = ligne.split("\t");
			// A line with a name but no item is skipped, so isFichier knows no such file.
			if (noms.length > 1)
				this.analyse.put(noms[0], Arrays.copyOfRange(noms, 1, noms.length));
		}
	}

	public boolean isFichier(String nom)
	{
		return analyse.containsKey(nom);
	}

	/**
	 * Opens the data file; a missing one is created from the analysis when automatic creation is on.
	 *
	 * @return Its items
	 */
	public String[] ouvrirFichier(String nom) throws WDExceptionJNI
	{
		String[] rubriques = analyse.get(nom);
		if (rubriques == null)
			throw new WDExceptionJNI(HFNative.ERR_FICHIER_INCONNU, "The analysis has no data file of that name", nom);
		moteur.ouvrirFichier(nom, rubriques, creationAutomatique);
		return rubriques;
	}

	/**
	 * Opens a data file of the data folder that the analysis doesn't describe, as its own description says.
	 *
	 * @return Its items, null when there is no such file
	 */
	public String[] ouvrirFichierSecondaire(String nom) throws WDExceptionJNI
	{
		String[] rubriques = moteur.lireRubriques(nom);
		if (rubriques != null)
			moteur.ouvrirFichier(nom, rubriques, false);
		return rubriques;
	}

	public Cursor executer(String sql, String[] valeurs) throws WDExceptionJNI
	{
		return moteur.executer(sql, valeurs);
	}

	void fermer()
	{
		moteur.fermer();
	}
}
