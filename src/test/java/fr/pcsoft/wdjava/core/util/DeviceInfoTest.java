/*
 * Checks DeviceInfo against the SDK level that the Robolectric run emulates and the platform's own
 * Build and Environment values, and that lookups relying on names the runtime leaves blank give
 * empty text or false.
 */
package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.version.AndroidVersion;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

	@Test
	public void givesTheDevicesVersionAndLoadsWithItsNamesBlank() {
		// 35 is the SDK level emulated in this run, so this expectation moves with the Robolectric
		// configuration.
		assertEquals(35, DeviceInfo.getSdkInt());
		assertTrue(DeviceInfo.isSdkAtLeast(AndroidVersion.LOLLIPOP));
		assertEquals(Build.VERSION.RELEASE, DeviceInfo.getRelease());
		assertEquals(Environment.getExternalStorageDirectory(), DeviceInfo.getExternalStorage());
		// Version names, model names and the library's class name are hidden: blank, so nothing matches
		assertEquals("", DeviceInfo.getCurrentVersionName());
		assertEquals("", DeviceInfo.getVersionName(3));
		for (DeviceModel model : DeviceModel.values())
			assertFalse(DeviceInfo.isDeviceModel(model));
		assertFalse(DeviceInfo.hasLibrary());
	}
}
