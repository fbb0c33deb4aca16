package fr.pcsoft.wdjava.core.ressources;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the application's resources: files, drawables, fonts, styles.
 */
public final class ResourceLoader
{
	/** The drawable resource of the given name, null when there is none. */
	public static Drawable getDrawable(String name)
	{
		// getIdentifier gives 0 for a name with no resource, and that becomes null here.
		int id = getResourceIdentifier(name, "drawable");
		return id != 0 ? getDrawable(id) : null;
	}

	/** The id of the style resource of the given name, 0 when there is none. */
	public static int getStyleId(String name)
	{
		return getResourceIdentifier(name, "style");
	}

	private static int getResourceIdentifier(String name, String type)
	{
		// Looked up by name at run time in the application's own package; 0 means no resource of
		// that name and type.
		return WDAppManager.getResources().getIdentifier(name, type, WDAppManager.getContext().getPackageName());
	}

	/**
	 * Resource ids by the names the project declares them under (images: the path as written)
	 */
	private static final Map<String, Integer> ressources = new HashMap<>();

	public static void ajouterRessource(String nom, int id)
	{
		// A name that is declared again takes the new id.
		ressources.put(nom, id);
	}

	/**
	 * @return The id of the resource declared under that name, 0 when there is none
	 */
	public static int getResourceId(String nom)
	{
		Integer id = ressources.get(nom);
		return id != null ? id : 0;
	}

	public static Drawable getDrawable(int id)
	{
		// Context.getDrawable needs API level 21 or above; an unknown id throws
		// Resources.NotFoundException.
		return WDAppManager.getContext().getDrawable(id);
	}

	/**
	 * @return The font the application carries under that name (assets/fonts/name.ttf), or null
	 */
	public static Typeface getTypeface(String nom)
	{
		try
		{
			// createFromAsset throws when the asset is missing or unreadable, and that gives null
			// here.
			return Typeface.createFromAsset(WDAppManager.getContext().getAssets(), "fonts/" + nom + ".ttf");
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	/**
	 * @return The content of the application's raw or drawable resource of the given name or image key, null when there is none
	 */
	public static InputStream getResourceStream(String name)
	{
		// A raw resource comes before a drawable of the same name, and both come before a declared
		// name.
		int id = getResourceIdentifier(name, "raw");
		if (id == 0)
			id = getResourceIdentifier(name, "drawable");
		if (id == 0)
			id = getResourceId(name);
		// The caller must close the stream.
		return id != 0 ? WDAppManager.getResources().openRawResource(id) : null;
	}
}
