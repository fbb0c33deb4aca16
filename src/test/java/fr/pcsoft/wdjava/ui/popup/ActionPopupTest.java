/*
 * Exercises ActionPopup, whose items are keyed by id and carry an icon and a label. A listener
 * receives the PopupItem that is tapped, showAt opens a PopupWindow beside an anchor view, and
 * DismissTouchListener closes the window only for touches outside it. The test builds a
 * Robolectric activity with a button as anchor and reads the shown window back through the
 * application's shadow. It then checks that a tap both reports the item and dismisses the popup.
 */
package fr.pcsoft.wdjava.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.application.WDAppManager;

@RunWith(RobolectricTestRunner.class)
public class ActionPopupTest {

	@Test
	public void itemsAreFoundByIdShownByAnAnchorTappedOrDismissedByAnOutsideTouch() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WDAppManager.setContext(activity);
		Button anchor = new Button(activity);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(100, 40);
		lp.topMargin = 30;
		activity.setContentView(anchor, lp);

		ActionPopup popup = new ActionPopup(activity, Orientation.HORIZONTAL);
		PopupItem copy = new PopupItem(1, new ColorDrawable(0xFF00FF00));
		copy.label = "Adika";
		popup.addItem(activity, copy);
		popup.addItem(activity, new PopupItem(2, null));
		final List<PopupItem> chosen = new ArrayList<>();
		popup.setListener(chosen::add);
		// findItemView returns null for an id that was never added.
		assertNotNull(popup.findItemView(2));
		assertNull(popup.findItemView(3));

		// the window service's name is hidden: showAt gets it from this context whatever the name asked
		Context windowContext = new ContextWrapper(activity) {
			@Override
			public Object getSystemService(String name) {
				return super.getSystemService(Context.WINDOW_SERVICE);
			}
		};
		popup.showAt(windowContext, anchor, 50);
		// Robolectric's application shadow keeps the last PopupWindow shown, here the one opened
		// by showAt.
		PopupWindow shown = shadowOf(activity.getApplication()).getLatestPopupWindow();
		assertTrue(shown.isShowing());
		View content = shown.getContentView();
		// Showing the popup makes the content's view with id 100 visible.
		assertEquals(View.VISIBLE, content.findViewById(100).getVisibility());

		// Clicking an item's view passes that PopupItem to the listener and dismisses the window.
		popup.findItemView(1).performClick();
		assertEquals(1, chosen.size());
		assertEquals(1, chosen.get(0).itemId);
		assertFalse(shown.isShowing());

		popup.showAt(windowContext, anchor, 50);
		// A second showAt reopens the same PopupWindow object.
		assertTrue(shown.isShowing());
		// ACTION_DOWN inside the content does not dismiss; only ACTION_OUTSIDE closes the window,
		// and onTouch returns true for it.
		new DismissTouchListener(popup).onTouch(content, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(shown.isShowing());
		assertTrue(new DismissTouchListener(popup).onTouch(content, MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 1, 1, 0)));
		assertFalse(shown.isShowing());
	}
}
