package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.os.Bundle;

import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

/**
 * The launcher activity: hands the application's Context on, initialises the project (init), opens its first
 * window (run), and goes.
 */
public abstract class WDAbstractLanceur extends Activity
{
	public abstract void init();

	public abstract void run();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set first, so that init and run can reach the Context through WDAppManager.
		WDAppManager.setContext(this);
		ActivityTracker.setCurrentActivity(this);
		init();
		run();
		// The launcher ends once the first window has been asked to open.
		finish();
	}
}
