package fr.pcsoft.wdjava.file;

import android.content.Context;

import fr.pcsoft.wdjava.core.application.WDAppManager;

import java.io.File;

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
		return file.isAbsolute() || context == null ? file : new File(context.getFilesDir(), fileName);
	}
}
