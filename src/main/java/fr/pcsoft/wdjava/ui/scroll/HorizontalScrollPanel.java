/*
 * A horizontal scroll view that judges scrollability from its first child's width and the current
 * offset, and never scrolls vertically. When it cannot scroll at all, it declines to intercept
 * touches so child views receive them. Every scroll change is forwarded to one optional listener.
 */
package fr.pcsoft.wdjava.ui.scroll;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class HorizontalScrollPanel extends HorizontalScrollView implements ScrollListenerOwner {

	private OnScrollChangedListener listener = null;

	/**
	 * Passed to the listener as false on every scroll; nothing in this class changes it.
	 */
	private boolean direction = false;

	public HorizontalScrollPanel(final Context context) {
		super(context);
	}

	@Override
	public final void clearListener() {
		listener = null;
	}

	@Override
	public final void setListener(final OnScrollChangedListener l) {
		listener = l;
	}

	@Override
	public boolean canScrollHorizontally(final int direction) {
		boolean retour = false;
		if (getChildCount() != 0) {
			final int scrollX = getScrollX();
			// Example: a child 500 wide in a view 300 wide can scroll right while scrollX is below
			// 200. At scrollX 200 only leftward scrolling remains.
			if (direction > 0 && scrollX < getChildAt(0).getWidth() - getWidth() || direction < 0 && scrollX > 0) {
				retour = true;
			}
		}
		return retour;

	}

	@Override
	public boolean canScrollVertically(final int direction) {
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		// Offset 0 with no room to the right means the content fits, so touches are left to the
		// children.
		if (getScrollX() == 0 && !canScrollHorizontally(1)) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScrollChanged(direction);
		}
	}
}
