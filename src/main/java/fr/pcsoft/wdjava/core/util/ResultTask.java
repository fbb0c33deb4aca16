package fr.pcsoft.wdjava.core.util;

import java.util.concurrent.Callable;

/**
 * A task that computes a result, run where its caller chooses; getResult gives the result or
 * throws what the computation threw.
 */
public abstract class ResultTask<T> implements Runnable, Callable<T>
{
	private T result;
	private Exception error;
	private boolean done;

	@Override
	public void run()
	{
		try
		{
			// A failure is kept for getResult to rethrow instead of escaping run.
			result = call();
		}
		catch (Exception e)
		{
			error = e;
		}
		// done is set under the lock, after result or error is written.
		synchronized (this)
		{
			done = true;
			notifyAll();
		}
	}

	public T getResult() throws Exception
	{
		if (error != null)
			throw error;
		return result;
	}

	public final synchronized boolean isDone()
	{
		return done;
	}

	/**
	 * Runs the task on a background thread
	 */
	protected void executeAsync()
	{
		new Thread(this).start();
	}
}
