package fr.pcsoft.wdjava.core.debug;

import android.util.Log;

/**
 * The runtime's debug log, written to the Android log.
 */
public final class DebugLog
{
	public static final String TAG = "WDJava";

	public static void log(String message)
	{
		// A null message is written as "null".
		Log.d(TAG, String.valueOf(message));
	}

	public static void logError(String message, Throwable e)
	{
		Log.e(TAG, String.valueOf(message), e);
	}

	public static void logException(String message, Throwable e)
	{
		logError(message, e);
	}

	/**
	 * Logs the message when the condition is false
	 */
	public static void assertTrue(boolean condition, String message)
	{
		if (!condition)
			fail(message);
	}

	public static void fail(String message)
	{
		// fail and assertTrue only log at warning level and throw nothing.
		Log.w(TAG, String.valueOf(message));
	}
}
