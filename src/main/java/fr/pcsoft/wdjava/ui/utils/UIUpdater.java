package fr.pcsoft.wdjava.ui.utils;

import java.util.LinkedHashSet;
import java.util.Set;

import fr.pcsoft.wdjava.thread.MainThreadRunner;

/**
 * Display updates asked by the code: each is run once on the main thread, however often it was asked before it ran.
 */
public final class UIUpdater
{
	/**
	 * Insertion order is kept, so updates run in the order first asked; a second post of the same
	 * Runnable adds nothing.
	 */
	private static final Set<Runnable> enAttente = new LinkedHashSet<>();

	public static void post(Runnable miseAJour)
	{
		// A flush is posted only for an update not already waiting.
		if (enAttente.add(miseAJour))
			MainThreadRunner.post(UIUpdater::flush);
	}

	/**
	 * Runs now the updates still waiting
	 */
	public static void flush()
	{
		// An update posted during the flush runs in this same loop; the flush posted for it then
		// finds nothing left.
		while (!enAttente.isEmpty())
		{
			Runnable miseAJour = enAttente.iterator().next();
			// Removed before it runs, so it can post itself again, and one that throws is not run
			// again by a later flush.
			enAttente.remove(miseAJour);
			miseAJour.run();
		}
	}
}
