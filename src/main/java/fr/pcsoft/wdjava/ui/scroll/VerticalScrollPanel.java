/*
 * A vertical scroll view that judges scrollability from its first child's height and the current
 * offset, and never scrolls horizontally. When the content fits, it declines to intercept touches
 * so child views receive them. Every scroll change is forwarded to one optional listener.
 */
package fr.pcsoft.wdjava.ui.scroll;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollPanel extends ScrollView implements ScrollListenerOwner {

	private OnScrollChangedListener listener = null;

	/**
	 * Passed to the listener as false on every scroll; nothing in this class changes it.
	 */
	private boolean direction = false;

	public VerticalScrollPanel(final Context context) {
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
		return false;
	}

	@Override
	public boolean canScrollVertically(final int direction) {
		boolean retour = false;
		if (getChildCount() != 0) {
			final int scrollY = getScrollY();
			// Example: a child 800 tall in a view 500 tall can scroll down from scrollY 0 because
			// 0 < 300. At scrollY 300 only upward scrolling remains.
			if (direction > 0 && scrollY < getChildAt(0).getHeight() - getHeight() || direction < 0 && scrollY > 0) {
				retour = true;
			}
		}
		return retour;
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		// Offset 0 with no room below means the content fits, so touches are left to the children.
		if (getScrollY() == 0 && !canScrollVertically(1)) {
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
