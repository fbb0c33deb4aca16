/*
 * Parses compact date-time strings (yyyyMMdd, optionally followed by hour, minute, second and
 * fraction digits) into WDDateHeure and checks its fields, day numbers across month and 1970
 * boundaries, ordering, and the rejection of impossible or punctuated values.
 */
package fr.pcsoft.wdjava.core.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class WDDateHeureTest {

	@Test
	public void readsPartsDaysAndOrderOfDatesWithAndWithoutTime() {
		WDDateHeure leap = new WDDateHeure("20240229153045120");
		assertTrue(leap.isValid());
		assertEquals(2024, leap.getYear());
		assertEquals(2, leap.getMonth());
		assertEquals(29, leap.getDay());
		assertEquals(Calendar.THURSDAY, leap.getDayOfWeek());
		// Hundredths are read as such; a date alone is at midnight of its day
		assertEquals(120, new WDDateHeure("2024022915304512").getTimeValue() - new WDDateHeure("20240229153045").getTimeValue());
		WDDateHeure march = new WDDateHeure("20240301");
		// 28 Feb to 1 Mar 2024 passes over 29 Feb, so the difference is 2 although the earlier
		// value is one second before midnight: day numbers ignore the time.
		assertEquals(2, march.getDayNumber() - new WDDateHeure("20240228235959").getDayNumber());
		assertEquals(1, new WDDateHeure("19700101").getDayNumber() - new WDDateHeure("19691231235959").getDayNumber());
		assertTrue(leap.compareWith(march) < 0 && march.compareWith(leap) > 0);
		// A date with no time compares equal to the same date at 00:00.
		assertEquals(0, march.compareWith(new WDDateHeure("202403010000")));
		// setValeur parses a new value into an existing object; 2023 is not a leap year, so 29 Feb
		// is invalid.
		march.setValeur("20230229");
		assertFalse(march.isValid());
		assertFalse(new WDDateHeure("2024-02-29").isValid());
		// Hour 25 is out of range.
		assertFalse(new WDDateHeure("20240229250000").isValid());
	}
}
