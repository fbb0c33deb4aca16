package fr.pcsoft.wdjava.core.ressources;

import android.content.Context;

import fr.pcsoft.wdjava.core.application.WDAppManager;

import java.io.InputStream;

/**
 * Finds the application's resources: files, drawables, fonts, styles.
 */
public final class ResourceLoader
{
	/**
	 * @return The content of the application's raw or drawable resource of the given name, null when there is none
	 */
	public static InputStream getResourceStream(String name)
	{
		Context context = WDAppManager.getContext();
		int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
		if (id == 0)
			id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		return id != 0 ? context.getResources().openRawResource(id) : null;
	}
}
