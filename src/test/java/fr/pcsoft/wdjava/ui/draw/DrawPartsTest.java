/*
 * Exercises three drawing helpers under native graphics. The first is a list's fast scroller,
 * whose state moves between hidden, fading in, visible and fading out as time passes and as its
 * track is touched. The second is a drawable that draws one sub-rectangle of its bitmap, scaled to
 * its bounds. The third is a paint that fills with partial alpha. Time is advanced by idling the
 * main looper, so the scroller's fades follow the durations passed to idle rather than the clock.
 */
package fr.pcsoft.wdjava.ui.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawPartsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * A single-pointer event at (x, y) with zero times and no meta state.
	 */
	private static MotionEvent touch(int action, float x, float y) {
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	@Test
	public void fastScrollerShowsOnAListThenFadesOut() {
		final List<String> songs = Arrays.asList("#1", "Ambondrona", "Bodo", "Mahaleo");
		ListView list = new ListView(app);
		list.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, songs));
		// Laying out the list gives it the 300 x 400 size that the scroller's track sits against.
		list.layout(0, 0, 300, 400);
		SectionIndexerBase indexer = new SectionIndexerBase() {
			public int getCount() {
				return songs.size();
			}

			public String getItemLabel(int position) {
				return songs.get(position);
			}
		};
		FastScroller scroller = new FastScroller(list, indexer);
		scroller.setTrackBounds(300, 400);
		// Before show is called, a touch at the track's edge is not consumed.
		assertFalse(scroller.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 290, 20)));

		scroller.show();
		assertEquals(FastScroller.FADEIN, scroller.getState());
		// After 500 ms of looper time the fade-in is over. The scroller then sits fully opaque
		// (alpha 1) in its fade-out state.
		idle(500);
		assertEquals(FastScroller.FADEOUT, scroller.getState());
		assertEquals(1f, scroller.alpha, 0);
		Bitmap screen = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
		scroller.draw(new Canvas(screen));
		// Once drawn, the pixel at the middle of the track is no longer transparent.
		assertNotEquals(0, screen.getPixel((int) scroller.trackRect.centerX(), 200));

		// 2500 ms later the fade-out has finished and alpha has reached 0.
		idle(2500);
		assertEquals(FastScroller.HIDDEN, scroller.getState());
		assertEquals(0f, scroller.alpha, 0);

		// a touch on the track's first section ("#", the one label not hidden) shows it and selects its first row
		scroller.show();
		idle(500);
		assertTrue(scroller.onTouchEvent(touch(MotionEvent.ACTION_DOWN, scroller.trackRect.centerX(), scroller.trackRect.top + 1)));
		assertEquals(FastScroller.VISIBLE, scroller.getState());
		assertEquals(0, indexer.getPositionForSection(0));
		// Lifting the finger returns the scroller to its fade-out state, and that event is not
		// consumed.
		assertFalse(scroller.onTouchEvent(touch(MotionEvent.ACTION_UP, 0, 0)));
		assertEquals(FastScroller.FADEOUT, scroller.getState());
		// setState rejects any value that is not one of the scroller's states, so the state stays
		// as it was.
		scroller.setState((byte) 9); // refused
		assertEquals(FastScroller.FADEOUT, scroller.getState());
	}

	@Test
	public void fastScrollerWithoutIndexerStaysHidden() {
		FastScroller scroller = new FastScroller(new ListView(app), null);
		scroller.show();
		idle(500);
		// With no indexer, show does not start the fade-in and the state stays -1.
		assertEquals(-1, scroller.getState());
	}

	@Test
	public void croppedDrawableDrawsItsSourceRectAndTranslucentPaintFillsItsBounds() {
		Bitmap source = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.RED);
		source.setPixel(15, 5, Color.BLUE);
		CroppedBitmapDrawable cropped = new CroppedBitmapDrawable(source);
		cropped.setSourceRect(14, 4, 16, 6);
		// The earlier rectangle, x 14 to 16 and y 4 to 6, stays in force, so the drawable is 2
		// pixels wide.
		cropped.setSourceRect(0, 0, 30, 10); // wider than the bitmap: ignored
		assertEquals(2, cropped.getIntrinsicWidth());
		Bitmap out = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		cropped.setBounds(0, 0, 4, 4);
		// The 2 x 2 source is scaled to the 4 x 4 bounds. Source pixel (14, 4), which is red,
		// covers the top left, and the blue pixel (15, 5) covers the bottom right.
		cropped.draw(new Canvas(out));
		assertEquals(Color.RED, out.getPixel(0, 0));
		assertEquals(Color.BLUE, out.getPixel(3, 3));

		TranslucentPaint paint = new TranslucentPaint();
		paint.bounds.set(2, 2, 6, 6);
		Bitmap canvas = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		new Canvas(canvas).drawRect(paint.bounds, paint);
		// Inside the bounds the fill has alpha 80; outside them the canvas stays untouched.
		assertEquals(80, Color.alpha(canvas.getPixel(3, 3)));
		assertEquals(0, canvas.getPixel(7, 7));
	}
}
