/*
 * A Canvas that draws into its own bitmap for one page of a BitmapPager, and also holds drawables
 * loaded in the background for named image fields. ensureBitmap must run before drawView: it sizes
 * or wipes the bitmap and marks this canvas as the pager's current one, and drawView paints a view
 * into it and clears that mark. clipTo can limit the next drawing to a rectangle, and the clip is
 * undone once the canvas reports a non-zero size. hasDrawn records whether the bitmap holds a
 * finished drawing, and any change that makes it stale resets it.
 */
package fr.pcsoft.wdjava.ui.imagecache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.util.ResultTask;
import fr.pcsoft.wdjava.ui.champs.image.ChampImage;
import fr.pcsoft.wdjava.ui.image.DrawableTask;

import java.util.HashMap;
import java.util.LinkedList;

public final class ImageCanvas extends Canvas {
	private static final String logTag;
	final BitmapPager pager;
	boolean hasDrawn = false;
	private Bitmap bitmap = null;
	HashMap<String, Drawable> drawables = null;
	LinkedList<AsyncTask> pendingTasks = null;
	/**
	 * True while the save pushed by clipTo is still on the stack and must be undone.
	 */
	private boolean clipPending = false;

	public ImageCanvas(BitmapPager pager) {
		super();
		this.pager = pager;
	}

	private final void resetClipIfReady() {
		if (clipPending) {
			final int w = getWidth();
			final int h = getHeight();
			if (w > 0 && h > 0) {
				// Restoring to count 1 pops every save, including the one clipTo pushed, and
				// returns the canvas to its unclipped base state.
				restoreToCount(1);
				clipPending = false;
			}
		}
	}

	public final void release() {
		clearAll();
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	public final void ensureBitmap(int width, int height) {
		hasDrawn = false;
		if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
			}

			// A width or height of zero or less leaves the canvas with no bitmap, so drawView then
			// draws nothing. A failed creation is logged and also leaves bitmap null.
			if (width > 0 && height > 0) {
				final ResultTask<Bitmap> task = new BitmapCreateTask(this, width, height);
				task.run();
				try {
					bitmap = task.getResult();
					setBitmap(bitmap);
				} catch (Exception ex) {
					DebugLog.logError(logTag, ex);
				}
			}
		} else {
			// Same size as before: the bitmap is reused and wiped to transparent instead of being
			// allocated again.
			drawColor(0, PorterDuff.Mode.CLEAR);
		}
		pager.current = this;
	}

	public final void drawView(View view) {
		if (bitmap != null && !bitmap.isRecycled()) {
			view.draw(this);
			hasDrawn = true;
			resetClipIfReady();
		}
		pager.current = null;
	}

	public final void loadImageAsync(DrawableTask effect, ChampImage image, PageUpdateListener callback) {
		final ImageLoadTask task = new ImageLoadTask(this, effect, image, callback);
		if (pendingTasks == null) pendingTasks = new LinkedList<>();
		pendingTasks.add(task);
		task.start(false);
	}

	public final boolean hasImage(ChampImage image) {
		return drawables != null && drawables.containsKey(image._getNom());
	}

	/**
	 * While loads are still pending, the drawable is only read so it stays available. Once none
	 * remain, it is removed and handed to the caller.
	 */
	public final Drawable takeDrawable(ChampImage image) {
		return (drawables != null) 
				? 
				(pendingTasks != null && !pendingTasks.isEmpty()
					? drawables.get(image._getNom())
					: drawables.remove(image._getNom())
				)
				:
				null;
	}

	public final void clipTo(Rect rect) {
		if (bitmap == null || bitmap.isRecycled()) return;
		hasDrawn = false;
		final int l = rect.left;
		final int t = rect.top;
		final int r = rect.right;
		final int b = rect.bottom;
		// A rectangle that covers the whole canvas, such as (0,0,w,h) or larger, needs no clip.
		if (l <= 0 && r >= getWidth() && t <= 0 && b >= getHeight()) {
			resetClipIfReady();
		} else {
			// Earlier clips are dropped before saving, so clips never stack on each other.
			restoreToCount(1);
			save();
			clipRect(l, t, r, b);
			clipPending = true;
		}
	}

	public final boolean hasValidBitmap() {
		return hasDrawn && bitmap != null && !bitmap.isRecycled();
	}

	public final void clearAll() {
		hasDrawn = false;
		resetClipIfReady();
		if (drawables != null) {
			drawables.clear();
		}

		// Pending loads are cancelled because ImageLoadTask would otherwise store drawables into
		// this canvas after it has been wiped.
		if (pendingTasks != null) {
			for (AsyncTask task : pendingTasks) {
				if (!task.isCancelled()) {
					task.cancel(true);
				}
			}

			pendingTasks.clear();

		}
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}
	
	static {
		// Builds logTag by XORing each character of the literal with one of five keys picked by
		// its index modulo 5. A one-character literal is XORed once more first.
		char[] buffer = "".toCharArray();
		if(buffer.length == 1) {
			buffer[0] = (char)(buffer[0] ^ 0x4F);
		}
		char xor;
		final int n = buffer.length;
		for (int i = 0; n > i; i++) {
			xor = 0;
			switch (i % 5) {
				case 0: xor = 90-45; break;
				case 1: xor = 76-15; break;
				case 2: xor = 19+15-17; break;
				case 3: xor = 40-21-6; break;
				default: xor = 79; break;
			}
			buffer[i] = (char) (buffer[i] ^ xor);
		}
		logTag = new String(buffer).intern();
	}
}
