package fr.pcsoft.wdjava.core.context;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayDeque;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.UIComponent;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDWindow;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowBase;

/**
 * The context of the code running now.
 */
public final class WDAppelContexte implements ExecutionContext
{
	private static final WDAppelContexte contexte = new WDAppelContexte();

	/**
	 * The code running now, the innermost on top
	 */
	private final ArrayDeque<ContextEntry> pile = new ArrayDeque<>();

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

	public void empiler(ContextEntry entree)
	{
		pile.push(entree);
	}

	public void depiler()
	{
		pile.pop();
	}

	/**
	 * @return The code running now, or null when none of the application's code runs
	 */
	public ContextEntry getTopContext()
	{
		return pile.peek();
	}

	/**
	 * @return The control whose code runs now
	 */
	public ChampBase getCurrentComponent()
	{
		ContextEntry entree = pile.peek();
		return entree != null ? entree.getChamp() : null;
	}

	public WDObjet getCurrentControl()
	{
		return getCurrentComponent();
	}

	/**
	 * @return The window of the code running now, else the window in front
	 */
	public WDWindow getCurrentWindow()
	{
		ChampBase champ = getCurrentComponent();
		if (champ != null)
			return champ instanceof WDWindow ? (WDWindow) champ : champ.getChampParent(WindowBase.class);
		Activity activity = ActivityTracker.getCurrentActivity();
		return activity instanceof WDActivite ? ((WDActivite) activity).getActivite().getFenetre() : null;
	}
}
