package fr.pcsoft.wdjava.ui.image.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * A bitmap drawable that keeps its source image's size in pixels, whatever the screen's density; only the bounds
 * it is drawn in scale it.
 */
public class ScaledBitmapDrawable extends BitmapDrawable {
	public ScaledBitmapDrawable(Bitmap bitmap) {
		super(WDAppManager.getResources(), bitmap);
		// Target density equal to the bitmap's means no density scaling: a 100 by 100 bitmap
		// reports 100 by 100 on every screen.
		setTargetDensity(bitmap.getDensity());
	}
}
