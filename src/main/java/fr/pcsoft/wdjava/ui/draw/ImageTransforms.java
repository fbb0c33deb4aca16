package fr.pcsoft.wdjava.ui.draw;

import android.content.res.Resources;

/**
 * Sizes, densities and bitmap transformations used to draw the controls and images.
 */
public final class ImageTransforms
{
	/**
	 * @return The screen's density in dots per inch
	 */
	public static int getDpi()
	{
		return Resources.getSystem().getDisplayMetrics().densityDpi;
	}

	/**
	 * @return The number of pixels of that many dp on this screen
	 */
	public static int dpToPx(int dp)
	{
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}
}
