package fr.pcsoft.wdjava.database.hf.jni;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

/**
 * STAND-IN for the HF data engine, whose native library and file format can't be had here.
 * Records are kept in the host's SQLite (an in-memory database, one table a data file). A data
 * file NAME.fic is text (UTF-8): a header line naming the items, tab-separated, then one record a
 * line, its values tab-separated, with backslash, tab, newline and carriage return written \\, \t,
 * \n and \r. NAME.ndx and NAME.mmo stand beside it and may be empty.
 */
public final class HFNative
{
	public static final int ERR_FICHIER_INCONNU = 70101;
	public static final int ERR_FICHIER_ABSENT = 70102;
	public static final int ERR_FICHIER_ILLISIBLE = 70103;
	public static final int ERR_REQUETE = 70104;

	private final File repertoire;
	private final SQLiteDatabase base = SQLiteDatabase.create(null);
	private final Set<String> ouverts = new HashSet<String>();

	public HFNative(File repertoire)
	{
		this.repertoire = repertoire;
	}

	/**
	 * Loads the data file's records, once; a missing file is created empty when creer is set.
	 */
	public void ouvrirFichier(String nom, String[] rubriques, boolean creer) throws WDExceptionJNI
	{
		if (ouverts.contains(nom))
			return;
		File fic = new File(repertoire, nom + ".fic");
		String entete = String.join("\t", rubriques);
		try
		{
			if (!fic.exists())
			{
				if (!creer)
					throw new WDExceptionJNI(ERR_FICHIER_ABSENT, "The data file does not exist", fic.getPath());
				Files.write(fic.toPath(), (entete + "\n").getBytes(StandardCharsets.UTF_8));
			}
			String[] lignes = new String(Files.readAllBytes(fic.toPath()), StandardCharsets.UTF_8).split("\r?\n");
			if (!lignes[0].equalsIgnoreCase(entete))
				throw new WDExceptionJNI(ERR_FICHIER_ILLISIBLE, "The data file's items are not those of the analysis", fic.getPath());
			StringBuilder colonnes = new StringBuilder();
			StringBuilder marques = new StringBuilder();
			for (String rubrique : rubriques)
			{
				colonnes.append(colonnes.length() > 0 ? ", " : "").append('"').append(rubrique).append('"');
				marques.append(marques.length() > 0 ? ", ?" : "?");
			}
			base.beginTransaction();
			try
			{
				base.execSQL("CREATE TABLE \"" + nom + "\" (" + colonnes + ")");
				SQLiteStatement insertion = base.compileStatement("INSERT INTO \"" + nom + "\" VALUES (" + marques + ")");
				for (int i = 1; i < lignes.length; i++)
				{
					String[] valeurs = lignes[i].split("\t", -1);
					if (valeurs.length != rubriques.length)
						throw new WDExceptionJNI(ERR_FICHIER_ILLISIBLE, "Record " + i + " does not have " + rubriques.length + " values", fic.getPath());
					for (int j = 0; j < valeurs.length; j++)
						insertion.bindString(j + 1, decoder(valeurs[j]));
					insertion.executeInsert();
				}
				base.setTransactionSuccessful();
			}
			finally
			{
				base.endTransaction();
			}
			ouverts.add(nom);
		}
		catch (IOException | SQLException e)
		{
			throw new WDExceptionJNI(ERR_FICHIER_ILLISIBLE, e.toString(), fic.getPath());
		}
	}

	/**
	 * @return The items the header of the data file names, null when there is no such file
	 */
	public String[] lireRubriques(String nom) throws WDExceptionJNI
	{
		File fic = new File(repertoire, nom + ".fic");
		try
		{
			return fic.exists() ? new String(Files.readAllBytes(fic.toPath()), StandardCharsets.UTF_8).split("\r?\n")[0].split("\t") : null;
		}
		catch (IOException e)
		{
			throw new WDExceptionJNI(ERR_FICHIER_ILLISIBLE, e.toString(), fic.getPath());
		}
	}

	private static String decoder(String valeur)
	{
		StringBuilder sb = new StringBuilder(valeur.length());
		for (int i = 0; i < valeur.length(); i++)
		{
			char c = valeur.charAt(i);
			if (c == '\\' && i + 1 < valeur.length())
			{
				c = valeur.charAt(++i);
				c = c == 't' ? '\t' : c == 'n' ? '\n' : c == 'r' ? '\r' : c;
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * @return The rows of the query, its values bound as SQL parameters
	 */
	public Cursor executer(String sql, String[] valeurs) throws WDExceptionJNI
	{
		try
		{
			Cursor curseur = base.rawQuery(sql, valeurs);
			curseur.getCount();
			return curseur;
		}
		catch (SQLException e)
		{
			throw new WDExceptionJNI(ERR_REQUETE, e.getMessage(), sql);
		}
	}

	public void fermer()
	{
		base.close();
	}
}
