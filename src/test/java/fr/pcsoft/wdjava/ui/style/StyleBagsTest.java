/*
 * Covers the style bags, objects whose properties are set and read by integer index through
 * StyleAccessor and cleared by reset. BorderStyle passes a colour on to the Border stored at index
 * 1, so the frame itself changes colour, while ValueStyle keeps the very objects it is given. An
 * index a bag does not know is logged both when set and when read, and the log entries are counted
 * through Robolectric's ShadowLog under DebugLog.TAG.
 */
package fr.pcsoft.wdjava.ui.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.attribute.StyleAttribute;
import fr.pcsoft.wdjava.ui.cadre.Border;
import fr.pcsoft.wdjava.ui.color.ArgbColor;

@RunWith(RobolectricTestRunner.class)
public class StyleBagsTest {

	private static int logged() {
		// Number of log entries recorded under the debug tag so far.
		return ShadowLog.getLogsForTag(DebugLog.TAG).size();
	}

	@Test
	public void bagsSetGetAndResetTheirIndexedProperties() {
		BorderStyle border = new BorderStyle();
		Border frame = new Border();
		border.setProperty(1, frame);
		// The frame is set first, so the colour stored at index 3 also reaches frame.getColor.
		border.setProperty(3, new ArgbColor(0xFF112233));
		border.setProperty(5, Boolean.TRUE);
		border.setProperty(6, 3);
		assertEquals(0xFF112233, frame.getColor());
		assertEquals(0xFF112233, ((ArgbColor) border.getProperty(3)).getArgb());
		assertEquals(Boolean.TRUE, border.getProperty(5));
		assertEquals(3, border.getProperty(6));
		// reset clears every index set here and returns the frame's colour to 0.
		border.reset();
		assertNull(border.getProperty(1));
		assertNull(border.getProperty(3));
		assertEquals(0, frame.getColor());
		assertNull(border.getProperty(6));

		ValueStyle value = new ValueStyle();
		StyleAttribute attribute = new StyleAttribute();
		ArgbColor second = new ArgbColor(0xFF00FF00);
		value.setProperty(4, attribute);
		value.setProperty(3, second);
		value.setProperty(10, 42);
		assertSame(attribute, value.getProperty(4));
		assertSame(second, value.getProperty(3));
		assertEquals(42, value.getProperty(10));
		value.reset();
		assertNull(value.getProperty(10));
		assertNull(value.getProperty(4));
	}

	@Test
	public void unknownIndexesAreLogged() {
		StyleAccessor[] bags = { new BorderStyle(), new SizedStyle(), new ElementStyle(), new ValueStyle() };
		for (StyleAccessor bag : bags) {
			int before = logged();
			// Index 99 is unknown to every bag: the value is not kept, and reading it gives null.
			bag.setProperty(99, "x");
			assertNull(bag.getProperty(99));
			// The class name labels the failing bag in the assertion message.
			assertEquals(bag.getClass().getSimpleName(), before + 2, logged());
		}
	}
}
