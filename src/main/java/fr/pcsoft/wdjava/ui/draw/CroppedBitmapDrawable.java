/*
 * Draws only a sub-rectangle of its bitmap into its bounds. setSourceRect keeps bounds and crop in
 * step, so the intrinsic size reports the crop's size.
 */
package fr.pcsoft.wdjava.ui.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

public class CroppedBitmapDrawable extends BitmapDrawable {

	protected Rect sourceRect = null;

	public CroppedBitmapDrawable(Bitmap bitmap) {
		super(bitmap);
		sourceRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	public final void setSourceRect(int left, int top, int right, int bottom) {
		// Inverted or oversized rectangles are ignored and the previous crop is kept; for example
		// (10,20,60,50) gives bounds (0,0,50,30).
		if ((left <= right) && (top <= bottom) && (right-left <= getBitmap().getWidth()) && (bottom-top <= getBitmap().getHeight()))
		{
			setBounds(0, 0, right-left, bottom-top);
			sourceRect.set(left, top, right, bottom);
		}
	}
	@Override
	public void draw(Canvas canvas) {
		// The source rectangle is scaled to the current bounds, so a later setBounds stretches the
		// crop.
		canvas.drawBitmap(getBitmap(), sourceRect, getBounds(), null);
	}

	@Override
	public int getIntrinsicHeight() {
		return sourceRect.bottom - sourceRect.top;
	}

	@Override
	public int getIntrinsicWidth() {
		return sourceRect.right - sourceRect.left;
	}

}
