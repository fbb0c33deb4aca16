package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.thread.MainThreadRunner;

/**
 * A task run on the main thread after a delay, then again at each interval until it is cancelled.
 */
public abstract class DelayedTask implements Runnable
{
	private final int intervalle;
	private boolean enCours = false;

	/**
	 * @param intervalle Milliseconds between two runs
	 */
	protected DelayedTask(int intervalle)
	{
		this.intervalle = intervalle;
	}

	/**
	 * The work of one run
	 */
	public abstract void execute();

	public final void start()
	{
		startDelayed(0);
	}

	public final void startDelayed(int delai)
	{
		enCours = true;
		// Posted on the main thread's handler; the first run comes after delai ms.
		MainThreadRunner.getHandler().postDelayed(this, delai);
	}

	public final boolean isRunning()
	{
		return enCours;
	}

	/**
	 * Stops the runs to come and releases what the task holds
	 */
	public final void cancel()
	{
		enCours = false;
		// Runs already posted are removed; one already under way sees enCours false and is not
		// posted again.
		MainThreadRunner.getHandler().removeCallbacks(this);
		release();
	}

	protected void release()
	{
	}

	@Override
	public final void run()
	{
		// A run that was posted before cancel does nothing.
		if (!enCours)
			return;
		execute();
		// Checked again because execute may cancel the task.
		if (enCours)
			MainThreadRunner.getHandler().postDelayed(this, intervalle);
	}
}
