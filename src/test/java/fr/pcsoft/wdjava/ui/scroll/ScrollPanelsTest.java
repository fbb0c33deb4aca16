/*
 * Tests VerticalScrollPanel and HorizontalScrollPanel, panels that scroll one child along one
 * axis. laidOut gives a panel a single child of the given size, a listener that appends to
 * notified, and an exact 100x100 layout, so content larger than 100 on the panel's axis can scroll
 * and content that fits cannot. intercepts sends a down followed by an 85-pixel move along the
 * chosen axis to onInterceptTouchEvent. A panel is expected to take over the gesture only when it
 * has room to scroll. Notifications are checked by counting entries.
 */
package fr.pcsoft.wdjava.ui.scroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScrollPanelsTest {

	private final List<Boolean> notified = new ArrayList<>();

	private <T extends ViewGroup & ScrollListenerOwner> T laidOut(T panel, int contentWidth, int contentHeight) {
		View content = new View(panel.getContext());
		content.setMinimumWidth(contentWidth); // the panels measure their content unbounded
		content.setMinimumHeight(contentHeight);
		panel.addView(content, new ViewGroup.LayoutParams(contentWidth, contentHeight));
		panel.setListener(notified::add);
		// EXACTLY 100 on both axes fixes the viewport, so the scroll range is the content size
		// minus 100.
		int spec = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
		panel.measure(spec, spec);
		panel.layout(0, 0, 100, 100);
		return panel;
	}

	private static boolean intercepts(ViewGroup panel, boolean vertical) {
		panel.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 90, 90, 0));
		// The move goes from 90 to 5 on the panel's axis, a swipe up or left that would move
		// forward through the content.
		return panel.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, vertical ? 90 : 5, vertical ? 5 : 90, 0));
	}

	@Test
	public void verticalPanelScrollsOnlyTallContentAndNotifies() {
		VerticalScrollPanel tall = laidOut(new VerticalScrollPanel(RuntimeEnvironment.getApplication()), 100, 500);
		assertTrue(tall.canScrollVertically(1));
		assertFalse(tall.canScrollVertically(-1));
		assertFalse(tall.canScrollHorizontally(1));
		assertTrue(intercepts(tall, true));
		// 400 is the end of the range, 500 of content minus 100 of viewport, so forward scrolling
		// stops and backward scrolling becomes possible.
		tall.scrollTo(0, 400);
		assertTrue(tall.canScrollVertically(-1));
		assertFalse(tall.canScrollVertically(1));
		// Scrolling reports exactly one entry to the listener; the Boolean value itself is not
		// checked.
		assertEquals(1, notified.size());
		// After clearListener, scrolling back adds no entry.
		tall.clearListener();
		tall.scrollTo(0, 0);
		assertEquals(1, notified.size());

		VerticalScrollPanel shortOne = laidOut(new VerticalScrollPanel(RuntimeEnvironment.getApplication()), 100, 50);
		assertFalse(shortOne.canScrollVertically(1));
		// Content of 50 fits in 100, so the panel neither scrolls nor intercepts the move.
		assertFalse(intercepts(shortOne, true));
	}

	@Test
	public void horizontalPanelScrollsOnlyWideContentAndNotifies() {
		HorizontalScrollPanel wide = laidOut(new HorizontalScrollPanel(RuntimeEnvironment.getApplication()), 500, 100);
		assertTrue(wide.canScrollHorizontally(1));
		assertFalse(wide.canScrollVertically(1));
		assertTrue(intercepts(wide, false));
		// 150 is inside the 400-pixel range; JUnit makes a new instance for each test, so notified
		// starts empty here.
		wide.scrollTo(150, 0);
		assertTrue(wide.canScrollHorizontally(-1));
		assertEquals(1, notified.size());

		HorizontalScrollPanel narrow = laidOut(new HorizontalScrollPanel(RuntimeEnvironment.getApplication()), 50, 100);
		assertFalse(narrow.canScrollHorizontally(1));
		assertFalse(intercepts(narrow, false));
	}
}
