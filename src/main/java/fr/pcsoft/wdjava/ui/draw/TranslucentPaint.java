/*
 * Paint preset for a semi-transparent gray fill, with a reusable bounds rectangle.
 */
package fr.pcsoft.wdjava.ui.draw;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class TranslucentPaint extends Paint {

	public RectF bounds = new RectF();

	public TranslucentPaint() {
		super();
		setColor(Color.GRAY);
		// Alpha 80 out of 255 leaves the fill mostly see-through.
		setAlpha(80);
		setStyle(Style.FILL);
	}
}
