package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * A window's activity: the Android activity and the window it shows.
 */
public final class Activite
{
	private final Activity activity;
	private final WDFenetre fenetre;

	/**
	 * Package-private, so only this package pairs an activity with its window. Neither ever
	 * changes.
	 */
	Activite(Activity activity, WDFenetre fenetre)
	{
		this.activity = activity;
		this.fenetre = fenetre;
	}

	public Activity getActivity()
	{
		return activity;
	}

	public WDFenetre getFenetre()
	{
		return fenetre;
	}
}
