/*
 * Turns callback-style work into a blocking call. execute() reserves a MessageLoop message id,
 * runs the subclass's work(), and, unless postResult() has already run, waits for a message with
 * that id. postResult() sends that message once and sets the volatile done flag shared with
 * execute(). Exceptions from work() or from the wait are rethrown by execute().
 */
package fr.pcsoft.wdjava.core.util;

import android.os.Handler;
import android.os.Message;

import fr.pcsoft.wdjava.thread.MainThreadRunner;

public abstract class AsyncOperation<T>
{
	private static final String label;
	/**
	 * Evaluated at construction, so the creating thread, not the executing one, decides whether
	 * execute() fetches a MessageLoop handler.
	 */
	private final boolean onMainThread = MainThreadRunner.isMainThread();
	private int messageWhat = -1;
	private volatile boolean done = false;
	private Exception error= null;
	private T result = null;
	private Handler handler = null;

	// Decodage du libelle masque par XOR avec une cle de cinq caracteres
	static
	{
		char[] chars = "".toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 0x33;
		}
		int length = chars.length;
		for (int i = 0; length > i; i++)
		{
			char c = chars[i];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 52;
					break;
				case 1:
					key = 105;
					break;
				case 2:
					key = 97;
					break;
				case 3:
					key = 125;
					break;
				default:
					key = 51;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		label = new String(chars).intern();
	}

	protected abstract void work();
	
	public final void execute() throws Exception
	{
		try
		{
			if( !onMainThread )
			{
				handler = MessageLoop.getHandler();
			}

			messageWhat = MessageLoop.nextMessageId();
			work();
			
			if( !done )
			{
				MessageLoop.waitForMessage(0, messageWhat, 3, null);
			}
		}
		catch (Exception e)
		{
			error = e;
		}
		
		if( error != null )
		{
			throw error;
		}
		
		if( !done )
		{
			return;
		}
	}

	public final void postResult()
	{
		if( !done )
		{
			Message.obtain( handler != null?handler:MessageLoop.getHandler(), messageWhat ).sendToTarget();
			done = true;
		}
	}
}
