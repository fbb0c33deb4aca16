/*
 * Shows a generated window in an Android activity. onCreate wraps the activity in an Activite,
 * marks it current, applies the theme and title choice, then has the window build its controls and
 * applies its transition. Resuming marks it current again, finishing notifies the window's
 * listeners, and destroying closes the window and clears the current activity.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.theme.ActivityThemes;
import fr.pcsoft.wdjava.ui.transition.TransitionAnimations;

/**
 * The activity of a window: shows the window the generated code gives, with its theme, title bar and
 * animation.
 */
public abstract class WDActivite extends Activity
{
	private Activite activite = null;

	/**
	 * @return The project's window this activity shows
	 */
	protected abstract WDFenetre getFenetre();

	public final Activite getActivite()
	{
		return activite;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		WDFenetre fenetre = getFenetre();
		activite = new Activite(this, fenetre);
		// Set before creer, because controls create their views with ActivityTracker's current
		// activity.
		ActivityTracker.setCurrentActivity(this);
		ActivityThemes.applyTheme(this, fenetre);
		// Must precede setContentView, since Android rejects feature requests once content is set.
		if (!fenetre.isAvecBarreDeTitre())
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(fenetre.creer(activite));
		TransitionAnimations.applyTransition(activite, fenetre.getAnimationFenetre());
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ActivityTracker.setCurrentActivity(this);
	}

	@Override
	public void finish()
	{
		super.finish();
		getFenetre().onFinish(this);
	}

	@Override
	protected void onDestroy()
	{
		// fermer ignores an activity other than the window's latest, so an older activity's
		// destruction leaves a reopened window open.
		getFenetre().fermer(activite);
		// Cleared only when still this one, so an activity resumed meanwhile stays current.
		if (ActivityTracker.getCurrentActivity() == this)
			ActivityTracker.setCurrentActivity(null);
		super.onDestroy();
	}
}
