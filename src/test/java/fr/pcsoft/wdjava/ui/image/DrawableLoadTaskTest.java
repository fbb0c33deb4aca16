/*
 * Exercises DrawableLoadTask, which wraps a DrawableTask source, puts a progress bar up while the
 * source is decoded in the background, and hands the Drawable to onPostExecute. The inner Load
 * subclass adds the bar to a FrameLayout and records the result, so each test can look at the
 * overlay before and after the load. finish drives a task to its end by alternately sleeping and
 * draining the Robolectric main looper. setUp reuses ImageLoaderTest's project setup and registers
 * a live activity with ActivityTracker before each test.
 */
package fr.pcsoft.wdjava.ui.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawableLoadTaskTest {

	/**
	 * Receives the progress bar through Load.addProgressBar; finding it empty after a load or a
	 * cancel shows the task removed its bar again.
	 */
	FrameLayout parent;

	/** Shows its progress bar in parent and keeps what it loaded. */
	class Load extends DrawableLoadTask {
		Drawable loaded;
		/**
		 * Counts showProgress calls; start(true) is expected to make exactly one.
		 */
		int shown;

		Load(DrawableTask source) {
			super(source);
		}

		@Override
		protected void addProgressBar(ProgressBar bar) {
			parent.addView(bar);
		}

		@Override
		protected void showProgress(ProgressBar bar) {
			shown++;
		}

		@Override
		public void onPostExecute(Drawable drawable) {
			loaded = drawable;
			// The Drawable is recorded before the parent runs. A cancelled AsyncTask gets
			// onCancelled instead of onPostExecute, so loaded stays null when the load is
			// cancelled.
			super.onPostExecute(drawable);
		}
	}

	/** Waits for the background part, then runs what it hands to the main thread. */
	public static void finish(AsyncTask<?, ?, ?> task) throws InterruptedException {
		// The wait is bounded at 250 rounds of 20 ms, about five seconds, so a task that never
		// finishes ends the wait and the caller's assertions fail instead of hanging. Each round
		// idles the main looper so that the result or cancellation the worker posts back is
		// actually delivered.
		for (int i = 0; i < 250 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Before
	public void setUp() {
		// Borrows ImageLoaderTest's setup for the application context and the project.
		new ImageLoaderTest().setUp();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTracker.setCurrentActivity(activity);
		parent = new FrameLayout(activity);
	}

	@Test
	public void loadsAFileInTheBackgroundUnderItsProgressOverlay() throws Exception {
		String path = ImageLoaderTest.file("p.png", ImageLoaderTest.png(8, 6));
		Load load = new Load(new PathDrawableTask(path, new DecodeOptions()));
		load.start(true);
		// start(true) adds and shows the overlay at once, before any background work has run.
		assertTrue(parent.getChildAt(0) instanceof ProgressOverlay);
		assertEquals(1, load.shown);
		assertEquals(path, load.getSourceName());
		finish(load);
		// The 8x6 PNG comes back at full size, and the overlay is gone once the result is
		// delivered.
		assertEquals(8, load.loaded.getIntrinsicWidth());
		assertEquals(0, parent.getChildCount());
	}

	@Test
	public void cancellingBytesLoadingDropsTheOverlayAndTheResult() throws Exception {
		Load load = new Load(new ByteArrayDrawableTask(ImageLoaderTest.png(8, 6), new DecodeOptions()));
		load.start(true);
		assertEquals(1, parent.getChildCount());
		// cancelLoad takes the overlay down immediately, without waiting for the background part.
		load.cancelLoad();
		assertEquals(0, parent.getChildCount());
		finish(load);
		assertTrue(load.isCancelled());
		assertNull(load.loaded);
	}
}
