/*
 * Keeps the last activity given to setCurrentActivity in one static field, which
 * getCurrentActivity returns until it is replaced.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;

/**
 * Knows the activity in front.
 */
public final class ActivityTracker
{
	/**
	 * Null until the first setCurrentActivity call, so getCurrentActivity can return null.
	 */
	private static Activity courante = null;

	public static Activity getCurrentActivity()
	{
		return courante;
	}

	public static void setCurrentActivity(Activity activity)
	{
		courante = activity;
	}
}
