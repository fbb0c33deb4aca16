/*
 * Keeps the ImageCanvas objects for a window of consecutive pages, plus a pool of soft-referenced
 * spare canvases. Index i in canvases holds page pageOffset + i, so getCanvas and clearRange
 * subtract pageOffset and skip pages outside the list. recycleCanvas wipes a canvas and pools it,
 * or releases it if there is no pool. obtainCanvas reuses a pooled canvas before building a new
 * one. reset releases every bitmap and empties both lists.
 */
package fr.pcsoft.wdjava.ui.imagecache;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedList;

public final class BitmapPager {
	/**
	 * Both offsets stay -1 until a window is set, and reset puts them back to -1.
	 */
	public int pageOffset = -1;
	public int currentPage = -1;
	public ArrayList<ImageCanvas> canvases = new ArrayList<>(8);
	public LinkedList<SoftReference<ImageCanvas>> recycledPool = new LinkedList<>();
	/**
	 * Set by ImageCanvas.ensureBitmap and cleared by drawView, so it is non-null only while a
	 * canvas is being prepared for drawing.
	 */
	public ImageCanvas current = null;

	public final boolean hasCurrent() {
		return current != null;
	}

	public final ImageCanvas getCanvas(int page) {
		// With pageOffset 10 and three canvases, page 12 gives index 2, and page 9 or 13 gives
		// null.
		final int idx = page - pageOffset;
		return idx >= 0 && idx < canvases.size() ? canvases.get(idx) : null;
	}

	public final void releaseRecycled() {
		if (recycledPool != null) {
			for (SoftReference<ImageCanvas> ref : recycledPool) {
				final ImageCanvas c = ref != null ? ref.get() : null;
				if (c != null) {
					c.release();
				}
			}
			recycledPool.clear();
		}
	}

	public final void clearRange(int fromPage, int toPage) {
		if (canvases != null && !canvases.isEmpty()) {
			final int first = Math.max(0, fromPage - pageOffset);
			final int last = Math.min(canvases.size() - 1, toPage - pageOffset);
			for (int i = first; i <= last; i++) {
				final ImageCanvas c = canvases.get(i);
				if (c != null) {
					c.clearAll();
				}
			}
		}
	}

	public final void recycleCanvas(ImageCanvas canvas) {
		if (recycledPool != null) {
			canvas.clearAll();
			recycledPool.add(new SoftReference<>(canvas));
		} else {
			canvas.release();
		}
	}

	public final void reset() {
		currentPage = -1;
		pageOffset = -1;
		if (canvases != null) {
			for (ImageCanvas c : canvases) {
				if (c != null) {
					c.release();
				}
			}
			canvases.clear();
		}
		releaseRecycled();
	}

	public final void clearAllCanvases() {
		if (canvases != null && !canvases.isEmpty()) {
			for (ImageCanvas c : canvases) {
				if (c != null) {
					c.clearAll();
				}
			}
		}
	}

	public final ImageCanvas obtainCanvas() {
		if (recycledPool != null && !recycledPool.isEmpty()) {
			SoftReference<ImageCanvas> ref = recycledPool.poll();
			// Soft references already cleared by the garbage collector give null and are dropped
			// while polling.
			while (ref != null) {
				final ImageCanvas c = ref.get();
				if (c != null) return c;
				ref = recycledPool.poll();
			}
		}
		return new ImageCanvas(this);
	}
}
