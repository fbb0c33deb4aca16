package fr.pcsoft.wdjava.ui.draw;

import android.util.TypedValue;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Sizes, densities and bitmap transformations used to draw the controls and images.
 */
public final class ImageTransforms
{
	/** Density-independent pixels to pixels of the screen. */
	public static int dpToPx(int dp)
	{
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, WDAppManager.getResources().getDisplayMetrics()));
	}

	/** Text size in scaled pixels (following the user's font size) to pixels of the screen. */
	public static int scaleTextSize(int sp)
	{
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, WDAppManager.getResources().getDisplayMetrics()));
	}
}
