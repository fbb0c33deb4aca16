package fr.pcsoft.wdjava.core.util;

import android.os.Handler;

/**
 * Attentes du thread courant.
 */
public final class ThreadUtils
{
	/**
	 * @return Les options d'attente par defaut : les messages du thread sont traites pendant l'attente
	 */
	public static int getDefaultOption()
	{
		return MessageLoop.DISPATCH;
	}

	/**
	 * Attend delay ms (delay > 0), moins si le message what (0 : aucun) parvient au handler (null : MessageLoop.getHandler()),
	 * avec les options de MessageLoop.waitForMessage.
	 */
	public static void waitFor(long delay, int options, int what, Handler handler)
	{
		// With no message given, a fresh id that nothing sends makes this a plain wait of delay
		// ms.
		MessageLoop.waitForMessage(delay, what != 0 ? what : MessageLoop.nextMessageId(), options, handler);
	}
}
