package fr.pcsoft.wdjava.ui.champs;

import android.widget.AbsoluteLayout;

/**
 * Position and size of a control's view in its window, in pixels.
 */
@SuppressWarnings("deprecation")
public class ViewLayoutParams extends AbsoluteLayout.LayoutParams
{
	public ViewLayoutParams(int width, int height, int x, int y)
	{
		// AbsoluteLayout's order: width and height before x and y.
		super(width, height, x, y);
	}
}
