package fr.pcsoft.wdjava.core.ressources;

import android.content.Context;

import fr.pcsoft.wdjava.core.application.WDAppManager;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Finds the application's resources: files, drawables, fonts, styles.
 */
public final class ResourceLoader
{
	/** The drawables of the project's images, by their key: the image's path as the project names it */
	private static final HashMap<String, Integer> images = new HashMap<String, Integer>();

	public static void ajouterRessource(String key, int resId)
	{
		images.put(key, resId);
	}

	/**
	 * @return The drawable resource of the image key, 0 when the key names none
	 */
	public static int getResourceId(String key)
	{
		Integer id = images.get(key);
		return id != null ? id : 0;
	}

	/**
	 * @return The content of the application's raw or drawable resource of the given name or image key, null when there is none
	 */
	public static InputStream getResourceStream(String name)
	{
		Context context = WDAppManager.getContext();
		int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
		if (id == 0)
			id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		if (id == 0)
			id = getResourceId(name);
		return id != 0 ? context.getResources().openRawResource(id) : null;
	}
}
