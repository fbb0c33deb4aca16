/*
 * Weigher for the bitmap cache's entries.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.cache.ObjectSizer;

final class BitmapSizer extends ObjectSizer {
	final BitmapCache bitmapCache;
	BitmapSizer(BitmapCache bitmapCache) {
		super();
		this.bitmapCache = bitmapCache;
		}
	@Override
	protected final int sizeOf(Object object)
		{
		Bitmap b = (Bitmap)object;
		// Bytes per row times height, so a 100x50 ARGB_8888 bitmap gives 400*50 = 20000; null
		// weighs 0.
		return b!=null?(b.getRowBytes()*b.getHeight()):0;
		}

}
