package fr.pcsoft.wdjava.file;

import android.content.Context;

import fr.pcsoft.wdjava.core.application.WDAppManager;

import java.io.File;
import java.io.IOException;

/**
 * Crée les fichiers d'après leur nom.
 */
public final class FileFactory
{
	/**
	 * @return Le fichier du nom donné, un nom relatif étant pris dans le dossier de données de l'application
	 */
	public static File getFile(String fileName)
	{
		File file = new File(fileName);
		Context context = WDAppManager.getContext();
		// Sans contexte, un nom relatif reste relatif au dossier courant du processus.
		return file.isAbsolute() || context == null ? file : new File(context.getFilesDir(), fileName);
	}

	/**
	 * @return Les length premiers caractères du nom (le nom entier s'il est plus court)
	 */
	public static String getPrefix(String fileName, int length)
	{
		// Ainsi ("rapport.txt", 3) donne "rap".
		return fileName.length() > length ? fileName.substring(0, length) : fileName;
	}

	/**
	 * @return Un nouveau fichier vide du dossier temporaire de l'application, son nom commençant par prefix et finissant par suffix
	 */
	public static File createTempFile(String prefix, String suffix) throws IOException
	{
		File dir = WDAppManager.getContext().getCacheDir();
		File file;
		// createNewFile échoue si le nom existe déjà. On recommence avec un autre instant jusqu'à
		// créer un fichier neuf, la création étant atomique.
		do
			file = new File(dir, prefix + System.nanoTime() + suffix);
		while (!file.createNewFile());
		return file;
	}
}
