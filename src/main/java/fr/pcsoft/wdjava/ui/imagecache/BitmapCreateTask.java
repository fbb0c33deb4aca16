/*
 * Wraps the creation of an ARGB_8888 bitmap of the given width and height in a ResultTask, so
 * ImageCanvas.ensureBitmap can run it and read or log its result.
 */
package fr.pcsoft.wdjava.ui.imagecache;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.util.ResultTask;

final class BitmapCreateTask extends ResultTask {
	final ImageCanvas canvas;
	final int width;
	final int height;


	BitmapCreateTask(ImageCanvas canvas, int width, int height) {
		super();
		this.canvas = canvas;
		this.width = width;
		this.height = height;
	}

	@Override
	public final Object call() throws Exception {
		return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}
}
