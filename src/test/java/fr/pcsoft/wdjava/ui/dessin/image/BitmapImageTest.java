/*
 * Exports a drawn bitmap as encoded image bytes. BitmapCanvas wraps a canvas together with its
 * bitmap, and createImage returns either that bitmap itself or a different one. encode writes the
 * image in the named format, and the test checks the result by its leading signature bytes and by
 * decoding it back. An image without a bitmap raises UIException when encoded.
 */
package fr.pcsoft.wdjava.ui.dessin.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import fr.pcsoft.wdjava.ui.UIException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapImageTest {

	@Test
	public void exportsADrawingAsPngAndJpegBytes() throws Exception {
		// A 20 x 10 bitmap filled with red, so a decoded pixel and the decoded width can both be
		// checked.
		Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.RED);
		BitmapCanvas drawing = new BitmapCanvas(canvas, bitmap);
		// false hands back the drawing's own bitmap; true gives a different object.
		assertSame(bitmap, drawing.createImage(false).getSource());
		ImageSource copy = drawing.createImage(true);
		assertNotSame(bitmap, copy.getSource());

		byte[] png = copy.encode("png");
		// 0x89 followed by 'P' opens the PNG signature.
		assertEquals((byte) 0x89, png[0]);
		assertEquals('P', png[1]);
		assertEquals(Color.RED, BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(5, 5));

		// the JPEG format's name is a hidden string, blank here: the blank name asks for JPEG
		byte[] jpeg = copy.encode("");
		// 0xFF 0xD8 is the JPEG start-of-image marker.
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);
		assertEquals(20, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());

		try {
			new BitmapImage(null).encode("png");
			fail();
		} catch (UIException expected) {
		}
	}
}
