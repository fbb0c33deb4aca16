/*
 * Runs code on the main thread through one lazily created MainThreadHandler. runAndGet() runs a
 * ResultTask directly when already on the main thread. Otherwise it posts the task after 50 ms,
 * waits on the task's monitor, then reads its result. An exception from getResult() is reported to
 * WDErreurManager and null is returned. post() queues a Runnable with no delay.
 */
package fr.pcsoft.wdjava.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.util.ResultTask;

import java.util.LinkedList;

public final class MainThreadRunner
{
	private static final String[] strings = {decode(toChars("")),decode(toChars(""))};
	private static MainThreadHandler mainHandler = null;
	private static LinkedList<PendingTask> pendingTasks = null;

	public final static <T> T runAndGet(ResultTask<T> runnable)
	{
		T retour = null;
		if( isMainThread() )
		{
			runnable.run();
			try
			{
				retour = runnable.getResult();
			}
			catch (Exception e)
			{
				WDErreurManager.reportError(e);
			}
		}
		else
		{
			try
			{ 
				synchronized (runnable)
				{
					getHandler().postDelayed(runnable, 50);
					// The lock is taken before posting, and wait() releases it; the calling thread
					// resumes only once something notifies this runnable's monitor.
					runnable.wait();
				}
			}
			catch (InterruptedException e)
			{
				// An interrupted wait returns null without reading the result.
				return retour;
			}
			try
			{
				retour = runnable.getResult();
			}
			catch (Exception e)
			{
				WDErreurManager.reportError(e);
			}
		}
		return retour;
	}

	public final static boolean isMainThread()
	{
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}
	
	public final static void post(Runnable eventToRunOnUIThread)
	{
		Handler handler = getHandler();
		Message msg = Message.obtain(handler, eventToRunOnUIThread);
		msg.what = 1108;
		handler.sendMessageDelayed(msg, 0);
	}
	
	public static final MainThreadHandler getHandler()
	{
		// The handler is built on the main looper, so it can be created from any thread.
		if (mainHandler == null )
		{
			mainHandler = new MainThreadHandler();
		}
		return mainHandler;
	}

	// Decodage des chaines masquees par XOR avec une cle de cinq caracteres
	private static String decode(char[] chars)
	{
		int length = chars.length;
		for (int i = 0; length > i; i++)
		{
			char c = chars[i];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 3;
					break;
				case 1:
					key = 93;
					break;
				case 2:
					key = 43;
					break;
				case 3:
					key = 77;
					break;
				default:
					key = 97;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 0x61;
		}
		return chars;
	}
}
