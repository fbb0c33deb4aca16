package fr.pcsoft.wdjava.core.ressources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;

import java.io.InputStream;

/**
 * Finds the application's resources: files, drawables, fonts, styles.
 */
public final class ResourceLoader
{
	/** The drawable resource of the given name, null when there is none. */
	public static Drawable getDrawable(String name)
	{
		int id = getResourceIdentifier(name, "drawable");
		return id != 0 ? WDAppManager.getContext().getDrawable(id) : null;
	}

	/** The id of the style resource of the given name, 0 when there is none. */
	public static int getStyleId(String name)
	{
		return getResourceIdentifier(name, "style");
	}

	private static int getResourceIdentifier(String name, String type)
	{
		return WDAppManager.getResources().getIdentifier(name, type, WDAppManager.getContext().getPackageName());
	}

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
