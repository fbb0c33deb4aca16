package fr.pcsoft.wdjava.core.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Attente d'un message, la boucle de messages du thread courant continuant (ou non) de tourner.
 */
public final class MessageLoop
{
	/** Les autres messages du thread sont traites pendant l'attente */
	public static final int DISPATCH = 1;
	/** Sans DISPATCH, une interruption du thread met fin a l'attente */
	public static final int INTERRUPTIBLE = 2;

	/**
	 * Ids start at 1, so nextMessageId never returns 0, the value ThreadUtils.waitFor reads as no
	 * message.
	 */
	private static final AtomicInteger lastId = new AtomicInteger();
	/**
	 * One handler per looper, so every waiter and sender on a looper shares one set of arrived
	 * messages. Guarded by the map's own lock.
	 */
	private static final Map<Looper, LoopHandler> handlers = new HashMap<Looper, LoopHandler>();
	private static ScheduledExecutorService timer = null;
	private static Method next = null;

	/**
	 * @return Le handler de la boucle du thread courant, celle du thread principal pour un thread sans boucle
	 */
	public static Handler getHandler()
	{
		// A thread without a looper falls back to the handler of the main looper.
		Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
		synchronized (handlers)
		{
			LoopHandler handler = handlers.get(looper);
			if (handler == null)
			{
				handler = new LoopHandler(looper);
				handlers.put(looper, handler);
			}
			return handler;
		}
	}

	public static int nextMessageId()
	{
		return lastId.incrementAndGet();
	}

	/**
	 * Attend que le message what parvienne au handler (un de getHandler ; null : getHandler())
	 * ou que timeout ms soient passees (0 : sans limite).
	 */
	public static void waitForMessage(long timeout, int what, int options, Handler handler)
	{
		// The cast requires a handler obtained from getHandler; any other Handler throws
		// ClassCastException.
		LoopHandler h = (LoopHandler) (handler != null ? handler : getHandler());
		// With a timeout of 0 or less, no task is scheduled and the wait has no time limit.
		ScheduledFuture<?> timeoutTask = timeout > 0 ? getTimer().schedule(new HandlerMessageTask(h, what), timeout, TimeUnit.MILLISECONDS) : null;
		try
		{
			// Messages can only be pumped on the looper's own thread. On any other thread, or
			// without DISPATCH, the wait blocks.
			if ((options & DISPATCH) != 0 && h.getLooper() == Looper.myLooper())
			{
				MessageQueue queue = h.getLooper().getQueue();
				while (!h.arrived(what))
				{
					// MessageQueue.next is hidden, so it is called by reflection. It blocks until
					// a message is due.
					Message msg = (Message) getNext().invoke(queue);
					if (msg == null)
					{
						// La boucle a ete arretee
						return;
					}
					// This also runs the messages of other handlers, so their callbacks may run
					// re-entrantly during the wait.
					msg.getTarget().dispatchMessage(msg);
				}
			}
			else
			{
				waitBlocked(h, what, options);
			}
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
		finally
		{
			if (timeoutTask != null)
			{
				// false: a timeout task that is already running is not interrupted.
				timeoutTask.cancel(false);
			}
		}
	}

	// Attente sans traiter les messages du thread (ou sur la boucle d'un autre thread) : le message attendu
	// qui reste dans la file en est retire
	private static void waitBlocked(LoopHandler h, int what, int options)
	{
		boolean interrupted = false;
		synchronized (h)
		{
			while (!h.arrived(what))
			{
				// A message that is queued but not handled would never arrive while this thread
				// blocks its own looper. It is taken out of the queue and counts as received.
				if (h.hasMessages(what))
				{
					h.removeMessages(what);
					break;
				}
				try
				{
					// Woken by handleMessage and by sendMessageAtTime, so a newly queued message
					// is seen by the hasMessages check.
					h.wait();
				}
				catch (InterruptedException e)
				{
					if ((options & INTERRUPTIBLE) != 0)
					{
						break;
					}
					// Without INTERRUPTIBLE, the interruption is remembered and the wait resumes.
					// The flag is set again once the lock is released.
					interrupted = true;
				}
			}
		}
		if (interrupted)
		{
			Thread.currentThread().interrupt();
		}
	}

	private static synchronized ScheduledExecutorService getTimer()
	{
		if (timer == null)
		{
			timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory()
			{
				@Override
				public Thread newThread(Runnable r)
				{
					Thread t = new Thread(r);
					// Daemon, so the timer thread never keeps the process alive.
					t.setDaemon(true);
					return t;
				}
			});
		}
		return timer;
	}

	// Message suivant de la file (bloquant), comme Looper.loop le lit
	private static synchronized Method getNext() throws NoSuchMethodException
	{
		if (next == null)
		{
			next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
		}
		return next;
	}

	private static final class LoopHandler extends Handler
	{
		private final Set<Integer> arrivedMessages = new HashSet<Integer>();

		LoopHandler(Looper looper)
		{
			super(looper);
		}

		final synchronized boolean arrived(int what)
		{
			// remove: an arrival is consumed by the first waiter that sees it. A second wait for
			// the same what needs a second message.
			return arrivedMessages.remove(what);
		}

		@Override
		public final void handleMessage(Message msg)
		{
			synchronized (this)
			{
				arrivedMessages.add(msg.what);
				notifyAll();
			}
		}

		@Override
		public final boolean sendMessageAtTime(Message msg, long uptimeMillis)
		{
			// Waiters are notified only after the message is queued, so waitBlocked can find it
			// with hasMessages.
			boolean sent = super.sendMessageAtTime(msg, uptimeMillis);
			synchronized (this)
			{
				notifyAll();
			}
			return sent;
		}
	}
}
