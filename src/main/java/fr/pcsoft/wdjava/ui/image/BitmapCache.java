/*
 * Bitmap memory cache whose backing store weighs each entry by its pixel byte count.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.cache.Cache;

final class BitmapCache extends BitmapMemoryCache<Bitmap> {
	@Override
	protected final Cache<String,Bitmap> createCache()
		{
		return new BitmapSizer(this);
		}
}
