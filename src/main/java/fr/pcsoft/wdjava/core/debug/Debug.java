package fr.pcsoft.wdjava.core.debug;

/**
 * Reports of programming errors found while running.
 */
public final class Debug
{
	public static void error(String message)
	{
		// This only logs a warning, and the caller goes on.
		DebugLog.fail(message);
	}
}
