/*
 * Checks that WindowWaiter.waitForWindowOpen returns straight away while the app's window is open.
 * It also checks that the call raises WindowClosedException once that window is destroyed while
 * the code waits.
 */
package fr.pcsoft.wdjava.ui.draw;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import fr.pcsoft.wdjava.core.exception.WindowClosedException;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import studio.minevel.glita_malagasy.AppStart;

@RunWith(RobolectricTestRunner.class)
public class WindowWaiterTest {

	@Test
	public void waitReturnsWhileTheWindowIsOpenAndRaisesOnceItIsClosed() {
		Activity devant = AppStart.launch();
		// A second instance of the launched window, built with the same intent and taken through
		// setup, so it can be destroyed later on purpose.
		ActivityController<? extends Activity> fenetre = Robolectric.buildActivity(devant.getClass(), devant.getIntent()).setup();
		// The window is open, so the call returns without raising.
		WindowWaiter.waitForWindowOpen();
		// the window closes while the code waits: its messages run during the wait
		new Handler(Looper.getMainLooper()).post(() -> fenetre.pause().stop().destroy());
		try {
			WindowWaiter.waitForWindowOpen();
			fail();
		} catch (WindowClosedException e) {
			// After the exception, the window is marked as no longer open.
			assertFalse(((WDActivite) fenetre.get()).getActivite().getFenetre().isOuverte());
		}
	}
}
