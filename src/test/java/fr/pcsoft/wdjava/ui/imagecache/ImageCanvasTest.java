/*
 * Tests ImageCanvas and the BitmapPager that hands canvases out and takes them back. The first
 * test follows one canvas through obtainCanvas, bitmap allocation, clipped view drawing, lookup by
 * page number and recycling. The second runs loadImageAsync with a real background decode and
 * checks the page number passed to the callback, the pendingTasks queue, and cancellation through
 * clearAll. view builds a solid-colour view laid out at 40x30, the size of the canvas bitmap.
 */
package fr.pcsoft.wdjava.ui.imagecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.champs.image.ChampImage;
import fr.pcsoft.wdjava.ui.image.ByteArrayDrawableTask;
import fr.pcsoft.wdjava.ui.image.DecodeOptions;
import fr.pcsoft.wdjava.ui.image.DrawableLoadTaskTest;
import fr.pcsoft.wdjava.ui.image.ImageLoaderTest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCanvasTest {

	static View view(int color) {
		View v = new View(RuntimeEnvironment.getApplication());
		v.setBackgroundColor(color);
		// layout sets the 40x30 bounds directly, so the view can be drawn without a parent or a
		// measure pass.
		v.layout(0, 0, 40, 30);
		return v;
	}

	@Test
	public void keepsClippedPageSnapshotsAndRecyclesThem() {
		BitmapPager pager = new BitmapPager();
		ImageCanvas canvas = pager.obtainCanvas();
		canvas.ensureBitmap(40, 30);
		// Between ensureBitmap and the first drawView the pager marks this canvas as current;
		// drawing clears the mark.
		assertSame(canvas, pager.current);
		canvas.drawView(view(Color.RED));
		assertTrue(canvas.hasValidBitmap());
		assertNull(pager.current);

		// Only the 10x10 top-left area takes the green: (5,5) turns green while (20,20) keeps the
		// earlier red.
		canvas.clipTo(new Rect(0, 0, 10, 10));
		canvas.drawView(view(Color.GREEN));
		assertEquals(Color.GREEN, canvas.getBitmap().getPixel(5, 5));
		assertEquals(Color.RED, canvas.getBitmap().getPixel(20, 20));
		canvas.clipTo(new Rect(0, 0, 40, 30));
		canvas.drawView(view(Color.BLUE));
		assertEquals(Color.BLUE, canvas.getBitmap().getPixel(20, 20));

		// getCanvas takes a page number. With pageOffset 3, the first canvas in the list is page
		// 3, and page 4 has no canvas.
		pager.pageOffset = 3;
		pager.canvases.add(canvas);
		assertSame(canvas, pager.getCanvas(3));
		assertNull(pager.getCanvas(4));
		// Recycling frees the canvas's bitmap, and obtainCanvas hands the same canvas out again.
		// reset then drops its bitmap entirely.
		pager.recycleCanvas(canvas);
		assertFalse(canvas.hasValidBitmap());
		assertSame(canvas, pager.obtainCanvas());
		pager.reset();
		assertNull(canvas.getBitmap());
	}

	@Test
	public void fillsInImagesAsTheyLoad() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WDAppManager.setContext(activity);
		ActivityTracker.setCurrentActivity(activity);
		BitmapPager pager = new BitmapPager();
		// With offset 5 and the tested canvas second in the list, the canvas is page 6, the number
		// the callback is expected to receive.
		pager.pageOffset = 5;
		ImageCanvas canvas = new ImageCanvas(pager);
		pager.canvases.add(new ImageCanvas(pager));
		pager.canvases.add(canvas);
		ChampImage image = new ChampImage();
		image.initialiserObjet();
		image.setNom("IMG_Photo");
		List<Integer> updated = new ArrayList<>();

		canvas.loadImageAsync(new ByteArrayDrawableTask(ImageLoaderTest.png(4, 4), new DecodeOptions()), image, updated::add);
		AsyncTask<?, ?, ?> task = canvas.pendingTasks.getFirst();
		// Until the decode is delivered, the canvas does not report the image.
		assertFalse(canvas.hasImage(image));
		DrawableLoadTaskTest.finish(task);
		assertEquals(List.of(6), updated);
		assertTrue(canvas.pendingTasks.isEmpty());
		// takeDrawable hands the decoded drawable over once; after that, hasImage is false.
		assertNotNull(canvas.takeDrawable(image));
		assertFalse(canvas.hasImage(image));

		canvas.loadImageAsync(new ByteArrayDrawableTask(ImageLoaderTest.png(4, 4), new DecodeOptions()), image, updated::add);
		task = canvas.pendingTasks.getFirst();
		// clearAll cancels the pending load, so the callback is not called again and updated keeps
		// its single entry.
		canvas.clearAll();
		DrawableLoadTaskTest.finish(task);
		assertTrue(task.isCancelled());
		assertEquals(1, updated.size());
	}
}
