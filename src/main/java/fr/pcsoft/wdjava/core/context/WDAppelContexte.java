package fr.pcsoft.wdjava.core.context;

import android.os.Looper;

import fr.pcsoft.wdjava.ui.UIComponent;

/**
 * The context of the code running now.
 */
public final class WDAppelContexte
{
	private static final WDAppelContexte contexte = new WDAppelContexte();

	public static WDAppelContexte getContexte()
	{
		return contexte;
	}

	/**
	 * @return True when the component must be reached from the UI thread, this thread not being it
	 */
	public boolean requiresUiThread(UIComponent component)
	{
		return Looper.getMainLooper().getThread() != Thread.currentThread();
	}
}
