/*
 * Checks that AsyncOperation.execute returns only once work has posted its result: on the main
 * thread it keeps running queued main-looper messages while it waits, on a worker thread it just
 * waits, and an exception thrown by work comes out of execute. Later posts its result from a
 * separate thread after 50 ms, and events records the order in which everything happened.
 */
package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.thread.MainThreadRunnerTest;

@RunWith(RobolectricTestRunner.class)
public class AsyncOperationTest {

	/**
	 * A copy-on-write list because the result thread, the worker and the main thread all add to
	 * it.
	 */
	final List<String> events = new CopyOnWriteArrayList<>();

	/** An operation whose result comes from another thread a little later. */
	class Later extends AsyncOperation<Void> {
		@Override
		protected void work() {
			events.add("work");
			new Thread(() -> {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}
				events.add("result");
				postResult();
			}).start();
		}
	}

	@Test
	public void executeOnTheMainThreadRunsItsMessagesUntilTheResult() throws Exception {
		// Posted before execute, so it can only run if execute processes main-looper messages
		// while waiting; the expected order puts it between "work" and "result".
		new Handler(Looper.getMainLooper()).post(() -> events.add("main message"));
		new Later().execute();
		assertEquals(List.of("work", "main message", "result"), events);
	}

	@Test
	public void executeOnAWorkerWaitsForTheResult() throws Exception {
		MainThreadRunnerTest.onWorker(() -> {
			try {
				new Later().execute();
				events.add("returned");
			} catch (Exception e) {
				events.add(e.toString());
			}
		});
		// No main message is involved here: on a worker, execute waits, and "returned" comes only
		// after the result.
		assertEquals(List.of("work", "result", "returned"), events);
	}

	@Test
	public void errorOfTheWorkIsRaisedByExecute() {
		IllegalStateException error = new IllegalStateException();
		try {
			new AsyncOperation<Void>() {
				@Override
				protected void work() {
					throw error;
				}
			}.execute();
			fail();
		} catch (Exception e) {
			// The very instance work threw, not a wrapper around it.
			assertSame(error, e);
		}
	}
}
