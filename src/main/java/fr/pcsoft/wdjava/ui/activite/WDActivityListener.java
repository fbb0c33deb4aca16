package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;

/**
 * Told of the life of a window's activity.
 */
public abstract class WDActivityListener
{
	/**
	 * The activity has just been finished
	 */
	public abstract void onFinish(Activity activite);
}
