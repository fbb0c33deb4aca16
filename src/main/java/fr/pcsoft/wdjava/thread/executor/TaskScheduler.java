package fr.pcsoft.wdjava.thread.executor;

import android.os.AsyncTask;

/**
 * Runs the application's asynchronous tasks on the shared pool of background threads.
 */
public final class TaskScheduler
{
	private static TaskScheduler instance = null;

	/**
	 * Synchronized, so threads asking at once all get the same instance.
	 */
	public final static synchronized TaskScheduler getInstance()
	{
		if (instance == null)
			instance = new TaskScheduler();
		return instance;
	}

	@SuppressWarnings("unchecked")
	public final void schedule(AsyncTask task, Object[] params)
	{
		// The thread pool runs tasks side by side; plain execute would run them one at a time.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}
}
