package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Raises the application's errors and reports those that must not stop it.
 */
public final class WDErreurManager
{
	/**
	 * Raises an error whose message is the given lines
	 */
	public static void raiseError(String... lignes)
	{
		// Null and empty lines are left out of the message: ("a", "", "b") gives "a\nb".
		throw new WDException(join(lignes));
	}

	public static void raiseError(String[] lignes, int code)
	{
		throw new WDException(join(lignes), code);
	}

	/**
	 * Raises an error with its message and the details that explain it
	 */
	public static void raiseDetailedError(String message, String detail)
	{
		throw new WDException(join(message, detail));
	}

	/**
	 * Reports an error without stopping the caller
	 */
	public static void reportError(Throwable e)
	{
		// This only logs, so the caller goes on; a null message is logged as "null".
		DebugLog.logError(e.getMessage(), e);
	}

	public static void reportError(String message)
	{
		DebugLog.logError(message, null);
	}

	/**
	 * An application error goes on as it is; another exception is raised as an application error
	 */
	public static void handleException(Throwable e)
	{
		if (e instanceof WDException)
			throw (WDException) e;
		// The new error has code 0.
		WDException erreur = new WDException(e.getMessage());
		// The first exception stays as the cause, so its stack trace is kept.
		erreur.initCause(e);
		throw erreur;
	}

	private static String join(String... lignes)
	{
		StringBuilder sb = new StringBuilder();
		for (String ligne : lignes)
		{
			if (ligne == null || ligne.isEmpty())
				continue;
			if (sb.length() > 0)
				sb.append('\n');
			sb.append(ligne);
		}
		return sb.toString();
	}
}
