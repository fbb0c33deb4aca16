/*
 * Checks how colours given as 0x00BBGGRR integers become opaque ARGB, which special values map to
 * preset colours, and how an ARGB colour is swapped back to the other form.
 */
package fr.pcsoft.wdjava.ui.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ColorsTest {

	@Test
	public void plainColoursAreSwappedToOpaqueArgb() {
		// 8695509 = 0x84AED5 given as 0x00BBGGRR: red D5, green AE, blue 84
		assertEquals(0xFFD5AE84, Colors.getColor(8695509));
		// 0x0000FF has red in its lowest byte, so it comes out as opaque red.
		assertEquals(0xFFFF0000, Colors.getColor(0x0000FF));
		assertEquals(0xFF000000, Colors.getColor(0));
		// The same value gives the very same cached instance.
		assertSame(Colors.getCachedColor(0x123456), Colors.getCachedColor(0x123456));
	}

	@Test
	public void specialValuesMapToTheirPresets() {
		assertEquals(0, Colors.getColor(0xFFFFFFFF)); // transparent
		assertEquals(PresetColor.getBlack2().getArgb(), Colors.getColor(0xF4000000));
		assertEquals(PresetColor.getWhite().getArgb(), Colors.getColor(0xF1000000));
		// A value with a zero alpha byte gives no ArgbColor.
		assertNull(ArgbColor.fromArgb(0x123456));
	}

	@Test
	public void swappedArgbDropsAlphaAndSwapsRedAndBlue() {
		assertEquals(0x563412, new ArgbColor(0xFF123456).getSwappedArgb());
		// The transparent colour swaps to -1, which is the value getColor reads as transparent.
		assertEquals(-1, ArgbColor.getTransparent().getSwappedArgb());
		assertEquals(0xFF0000FF, ArgbColor.fromArgb(0xFF0000).getArgb());
	}
}
