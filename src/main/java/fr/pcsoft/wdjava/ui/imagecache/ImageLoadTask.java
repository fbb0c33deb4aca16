/*
 * Loads one image field's drawable in the background for an ImageCanvas. When it finishes and is
 * not cancelled, the drawable is stored in the canvas under the field's name, the canvas is marked
 * stale, and its page is reported. The page comes from the canvas's position in its pager: with
 * pageOffset 4 and the canvas at index 1, page 5 is reported. A canvas no longer in the pager
 * reports nothing.
 */
package fr.pcsoft.wdjava.ui.imagecache;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.ui.champs.image.ChampImage;
import fr.pcsoft.wdjava.ui.image.DrawableTask;
import fr.pcsoft.wdjava.ui.image.DrawableLoadTask;

import java.util.HashMap;

final class ImageLoadTask extends DrawableLoadTask {
	final ImageCanvas canvas;
	final PageUpdateListener callback;

	ImageLoadTask(ImageCanvas canvas, DrawableTask effect, ChampImage image, PageUpdateListener callback) {
		super(effect);
		this.canvas = canvas;
		this.champImage = image;
		this.callback = callback;
	}

	final ChampImage champImage;

	@Override
	public final void onPostExecute(Drawable drawable) {
		super.onPostExecute(drawable);

		if (!isCancelled() && !champImage.isReleased()) {
			if (canvas.drawables == null) canvas.drawables = new HashMap<>(2);
			canvas.drawables.put(champImage._getNom(), drawable);
			canvas.hasDrawn = false;
			final BitmapPager pager = canvas.pager;
			final int idx = pager.canvases.indexOf(canvas);
			final int page = idx >= 0 ? pager.pageOffset + idx : -1;
			if (page >= 0 && callback != null) {
				callback.onPageUpdated(page);
			}
		}
	}

	@Override
	protected final void showProgress(ProgressBar progressBar) {
	}

	@Override
	protected final void addProgressBar(ProgressBar progressBar) {
	}

	@Override
	public final void reset() {
		super.reset();
		if (canvas.pendingTasks != null) {
			canvas.pendingTasks.remove(this);
		}
	}


}
