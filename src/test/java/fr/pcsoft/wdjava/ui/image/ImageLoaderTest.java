/*
 * Checks ImageLoader loading images from a project key, a file path or raw bytes, and its bitmap
 * cache. It also covers sampling down to a target view, SVG decoding, and ExifFlagConverter's bit
 * packing. png encodes a blank ARGB_8888 bitmap of the given size as PNG, and file writes bytes
 * into the app's files directory and returns the path. DrawableLoadTaskTest and ImageCanvasTest
 * reuse both helpers and this class's setUp. Loads that cannot find or decode an image are
 * expected to return null rather than throw.
 */
package fr.pcsoft.wdjava.ui.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import studio.minevel.glita_malagasy.wdgen.GWDPGlita_Malagasy;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

	/** Starts the project as the launcher does: it declares the image keys and is told of low memory. */
	@Before
	public void setUp() {
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		GWDPGlita_Malagasy.ms_Project.initialiserProjet("Glita Malagasy", "Application Android", null);
	}

	public static byte[] png(int width, int height) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality of 100 is ignored. The encoded image keeps width x
		// height, which lets tests compare decoded sizes with the arguments.
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	public static String file(String name, byte[] data) throws Exception {
		// FileOutputStream truncates an existing file, so writing the same name again replaces its
		// content.
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(data);
		}
		return f.getPath();
	}

	static Bitmap bitmap(Drawable d) {
		// Casts without checking: a PictureDrawable result gives ClassCastException and a null
		// result gives NullPointerException. Use it only where a bitmap is expected.
		return ((BitmapDrawable) d).getBitmap();
	}

	@Test
	public void loadsFromKeyFileAndBytesAndReusesItsCacheUntilTheSystemRunsLowOnMemory() throws Exception {
		// A key declared by the project resolves to a bundled image 24 pixels high.
		assertEquals(24, bitmap(ImageLoader.loadDrawable("C:\\MES PROJETS MOBILE\\GLITA MALAGASY\\IMAGE1.JPG")).getHeight());

		String path = file("a.png", png(40, 20));
		Bitmap first = bitmap(ImageLoader.loadDrawable(path));
		assertEquals(40, first.getWidth());
		// Loading the same path a second time returns the very same Bitmap object, taken from the
		// cache.
		assertSame(first, bitmap(ImageLoader.loadDrawable(path)));
		RuntimeEnvironment.getApplication().onLowMemory();
		// After the application's onLowMemory, the path is decoded again into a new Bitmap, so the
		// cache was emptied.
		assertNotSame(first, bitmap(ImageLoader.loadDrawable(path)));

		// decodeDrawable works on bytes directly; a 30x20 PNG keeps its height of 20.
		assertEquals(20, bitmap(ImageLoader.decodeDrawable(png(30, 20), new DecodeOptions())).getHeight());

		// Text bytes saved as .png, a missing file and three arbitrary bytes each give null.
		assertNull(ImageLoader.loadDrawable(file("text.png", "no image".getBytes(StandardCharsets.UTF_8))));
		assertNull(ImageLoader.loadDrawable(new File(path).getParent() + "/missing.png"));
		assertNull(ImageLoader.decodeDrawable(new byte[] { 1, 2, 3 }, new DecodeOptions()));
	}

	@Test
	public void samplesDownForATargetViewAndKeepsItOutOfTheCache() throws Exception {
		String path = file("wide.png", png(400, 100));
		View view = new View(RuntimeEnvironment.getApplication());
		view.setLayoutParams(new ViewGroup.LayoutParams(100, 400));
		DecodeOptions options = new DecodeOptions();
		// The view is 100 wide and 400 high, and the image is 400x100. The loader samples it down
		// to 100x25, dividing both axes by 4 and keeping the ratio.
		options.setTargetView(view, true);
		Bitmap sampled = bitmap(ImageLoader.loadDrawableWithOptions(path, options));
		assertEquals(100, sampled.getWidth());
		assertEquals(25, sampled.getHeight());
		// A plain load of the same path still gives the full 400-pixel width, so the sampled
		// bitmap was not cached under that path.
		assertEquals(400, bitmap(ImageLoader.loadDrawable(path)).getWidth());
	}

	@Test
	public void drawsVectorImagesThroughTheSvgLibrary() {
		String svg = "<svg xmlns='http://www.w3.org/2000/svg' width='30' height='10'><rect width='30' height='10' fill='red'/></svg>";
		Drawable d = ImageLoader.decodeDrawable(svg.getBytes(StandardCharsets.UTF_8), new DecodeOptions());
		// SVG bytes become a PictureDrawable whose intrinsic width is the svg element's width, 30.
		assertTrue(d instanceof PictureDrawable);
		assertEquals(30, d.getIntrinsicWidth());
	}

	@Test
	public void exifFlagsPackAndUnpack() {
		int[] codes = { 78, 67, 69, 77, 5, 72, 7, 8, 9, 10 };
		// Every code must come back unchanged after packing with each rotation value from 0 to 8.
		for (int code : codes)
			for (int filter = 0; filter <= 8; filter++) {
				int flags = ExifFlagConverter.packFlags(code, filter);
				assertEquals(code, ExifFlagConverter.toBaseCode(flags));
				assertEquals(filter, ExifFlagConverter.toRotation(flags));
			}
		// The offset 8 counts bits: the byte 0x44 at bits 8 to 15 is replaced by 0xAB and the
		// other bytes are kept.
		long value = ExifFlagConverter.setByte(0x1122334455L, 8, (byte) 0xAB);
		assertEquals(0x112233AB55L, value);
		assertEquals((byte) 0xAB, ExifFlagConverter.extractByte(value, 8));
	}
}
