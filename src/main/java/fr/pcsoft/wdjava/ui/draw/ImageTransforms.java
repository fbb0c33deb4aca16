package fr.pcsoft.wdjava.ui.draw;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.TypedValue;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.image.ExifOrientation;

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
		// Rounded to the nearest pixel: 3 dp at a density of 1.5 is 4.5, which gives 5.
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}

	/**
	 * @return The number of pixels of a text size of that many sp (following the user's font size) on this screen
	 */
	public static int scaleTextSize(int sp)
	{
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()));
	}

	/**
	 * @return The extension of the file name, without its dot; null when it has none
	 */
	public static String getExtension(String path)
	{
		int dot = path.lastIndexOf('.');
		// A dot counts only after the last separator, '/' or '\\': "dir.v/file" gives null,
		// "a/b.png" gives "png", "b." gives an empty string. The path must not be null.
		return dot > Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) ? path.substring(dot + 1) : null;
	}

	/**
	 * @return The bitmap turned as the EXIF orientation code says (1: as it is)
	 */
	public static Bitmap applyRotation(Bitmap source, int orientation)
	{
		return ExifOrientation.applyOrientation(source, orientation);
	}

	/**
	 * @return The bitmap mirrored: 2 top to bottom, any other value left to right
	 */
	public static Bitmap applyMirror(Bitmap source, int mirror)
	{
		return mirror == 2 ? flipVertical(source) : flipHorizontal(source);
	}

	public static Bitmap rotate(Bitmap source, double degrees)
	{
		return transform(source, 1, 1, degrees);
	}

	public static Bitmap flipHorizontal(Bitmap source)
	{
		return transform(source, -1, 1, 0);
	}

	public static Bitmap flipVertical(Bitmap source)
	{
		return transform(source, 1, -1, 0);
	}

	/**
	 * @return The bitmap mirrored left to right, then turned clockwise by the angle
	 */
	public static Bitmap flipAndRotate(Bitmap source, double degrees)
	{
		return transform(source, -1, 1, degrees);
	}

	private static Bitmap transform(Bitmap source, float scaleX, float scaleY, double degrees)
	{
		Matrix matrix = new Matrix();
		// The scale runs before the rotation, so the picture is mirrored first and the mirrored
		// picture is turned.
		matrix.setScale(scaleX, scaleY);
		matrix.postRotate((float) degrees);
		// The new bitmap takes the bounds of the transformed picture: a 90 degree turn of a 100 by
		// 50 bitmap gives 50 by 100.
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}

	/**
	 * @return A mutable copy of the bitmap, which is recycled (null when it can't be copied); the bitmap itself on an error
	 */
	public static Bitmap toMutable(Bitmap source)
	{
		// A bitmap with no known config is copied as ARGB_8888.
		BitmapCopyTask task = new BitmapCopyTask(source, source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888);
		// The task runs here, on the calling thread, so its result is ready when read.
		task.run();
		try
		{
			return (Bitmap) task.getResult();
		}
		catch (Exception e)
		{
			DebugLog.logError(e.getMessage(), e);
			// On failure the source comes back as it was, so the result may still be immutable.
			return source;
		}
	}

	/**
	 * @return A copy of the bitmap, mutable like it
	 */
	public static Bitmap copyBitmap(Bitmap source)
	{
		// A null bitmap gives null; one with no known config is copied as ARGB_8888.
		return source != null ? source.copy(source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888, source.isMutable()) : null;
	}
}
