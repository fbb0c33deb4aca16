package fr.pcsoft.wdjava.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import studio.minevel.glita_malagasy.AppStart;

@RunWith(RobolectricTestRunner.class)
public class VeilleManagerTest {

	/**
	 * Reads FLAG_KEEP_SCREEN_ON from the window's own attributes.
	 */
	static boolean keepsScreenOn(Activity activity) {
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}

	/** The battery's state under the names the code reads: its action and extra names are hidden (blank). */
	static Intent battery(int status) {
		return new Intent("").putExtra("", status);
	}

	@Test
	public void sleepFollowsTheModeOfThePowerState() {
		Activity devant = AppStart.launch();
		Application app = RuntimeEnvironment.getApplication();
		// A sticky broadcast is also delivered to receivers registered later, and it answers
		// isCharging.
		app.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_DISCHARGING));
		// On battery under this setting, sleep is off and the screen is kept on.
		VeilleManager.configure(false, 1);
		assertFalse(WDAppManager.isVeilleActive());
		assertTrue(keepsScreenOn(devant));
		// a window opened since keeps it on too
		Activity suivante = Robolectric.buildActivity(devant.getClass()).setup().get();
		assertTrue(keepsScreenOn(suivante));
		// the modes differ: a receiver follows the power state, deaf to the real actions without its names
		new PowerStateReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
		assertFalse(WDAppManager.isVeilleActive());
		app.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_CHARGING));
		// The charging broadcast reaches the receiver only once the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(WDAppManager.isVeilleActive());
		// The window opened later loses the flag too.
		assertFalse(keepsScreenOn(suivante));
		// the same mode both ways: no receiver any more
		VeilleManager.configure(true, 3);
		assertEquals(0, shadowOf(app).getRegisteredReceivers().size());
		// a full battery is still on its charger
		app.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_FULL));
		// A full battery counts as charging.
		assertTrue(VeilleManager.isCharging(app));
	}
}
