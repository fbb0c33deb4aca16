package fr.pcsoft.wdjava.core.application;

import android.content.Context;
import android.content.res.Resources;

/**
 * Holds the application's Context, handed on by the launcher when the application starts.
 */
public final class WDAppManager
{
	private static Context context = null;
	private static boolean veilleActive = true;

	public static void setContext(Context c)
	{
		// Holds the application's Context rather than the activity when there is one, so the
		// finished launcher is not kept.
		context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
	}

	public static Context getContext()
	{
		return context;
	}

	public static Resources getResources()
	{
		// Before setContext, context is null and this throws.
		return context.getResources();
	}

	/**
	 * @return True when the screen may go to sleep (the default), false when the windows keep it on
	 */
	public static boolean isVeilleActive()
	{
		return veilleActive;
	}

	public static void setVeilleActive(boolean active)
	{
		veilleActive = active;
	}
}
