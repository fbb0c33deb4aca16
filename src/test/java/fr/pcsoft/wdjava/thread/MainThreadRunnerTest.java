/*
 * Checks under Robolectric that a task given to MainThreadRunner runs on the main looper's thread
 * and that its result reaches a caller on another thread. The onWorker helper starts a plain
 * thread and keeps the main looper moving while it waits, so a worker that blocks on the main
 * thread can still finish. A task that throws gives null and leaves an error log under DebugLog's
 * tag. Runnables given to post and to UiThreadHelper.runOnUiThread are queued for the main looper
 * and run there.
 */
package fr.pcsoft.wdjava.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.util.ResultTask;
import fr.pcsoft.wdjava.ui.draw.UiThreadHelper;

@RunWith(RobolectricTestRunner.class)
public class MainThreadRunnerTest {

	/** Runs body on a worker thread while the main looper (this thread's) keeps running. */
	public static void onWorker(Runnable body) throws InterruptedException {
		Thread t = new Thread(body);
		t.start();
		// Each round gives the looper 10 ms and then joins the worker for 5 ms, for at most 500
		// rounds. If the looper were not idled, a worker waiting on the main thread would never be
		// released.
		for (int i = 0; t.isAlive() && i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			t.join(5);
		}
		// A worker still alive after the last round fails the test instead of hanging it.
		assertFalse(t.isAlive());
	}

	/**
	 * One task covers both paths: it returns the name of the thread it runs on, or throws "boom"
	 * when fail is set.
	 */
	static ResultTask<String> threadName(boolean fail) {
		return new ResultTask<String>() {
			@Override
			public String call() {
				if (fail)
					throw new IllegalStateException("boom");
				return Thread.currentThread().getName();
			}
		};
	}

	@Test
	public void runAndGetFromWorkerGivesTheMainThreadsResult() throws Exception {
		String main = Thread.currentThread().getName();
		AtomicReference<Object> seen = new AtomicReference<>();
		// The worker records whether it is itself the main thread and the name of the thread that
		// ran the task, so "false <main name>" proves the task moved to the main thread.
		onWorker(() -> seen.set(MainThreadRunner.isMainThread() + " " + MainThreadRunner.runAndGet(threadName(false))));
		assertEquals("false " + main, seen.get());
		// The test thread is the main looper's thread, so the check holds here.
		assertTrue(MainThreadRunner.isMainThread());
	}

	@Test
	public void exceptionOfTheTaskIsReportedAndGivesNull() {
		// Called from the main thread itself; the thrown exception comes back as a null result.
		assertNull(MainThreadRunner.runAndGet(threadName(true)));
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(DebugLog.TAG);
		// Only the latest entry under the tag is checked, so anything logged before the call does
		// not matter.
		ShadowLog.LogItem last = logs.get(logs.size() - 1);
		assertEquals(Log.ERROR, last.type);
		assertEquals("boom", last.msg);
	}

	@Test
	public void postAndRunOnUiThreadRunOnTheMainThread() throws Exception {
		List<Boolean> ranOnMain = new CopyOnWriteArrayList<>();
		Runnable r = () -> ranOnMain.add(MainThreadRunner.isMainThread());
		onWorker(() -> {
			MainThreadRunner.post(r);
			UiThreadHelper.runOnUiThread(r);
		});
		// Drains whatever is still queued, so the list holds both runs before it is compared.
		shadowOf(Looper.getMainLooper()).idle();
		// Two entries, both true: each runnable saw the main thread.
		assertEquals(List.of(true, true), ranOnMain);
	}
}
