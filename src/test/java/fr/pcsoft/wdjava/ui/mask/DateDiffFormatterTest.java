package fr.pcsoft.wdjava.ui.mask;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import android.os.SystemClock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fr.pcsoft.wdjava.core.application.ProjetListes;
import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * "Now" is taken by WDDateHeure from the system clock: instrumented, that clock is Robolectric's, which the test sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "fr.pcsoft.wdjava.core.types")
public class DateDiffFormatterTest {

	private final WDProjet projet = WDProjet.getInstance();

	@After
	public void rendreLeProjet() throws Exception {
		ProjetListes.rendre(projet);
	}

	/** Now is Wednesday 2024-03-13 10:00; each label names its band, then years, months, weeks and days. */
	private static String relative(String date) {
		// 23 band labels, each showing its index and the four counts, then the label for the same
		// day.
		String[] labels = new String[24];
		for (int i = 0; i < 23; i++)
			labels[i] = "B" + i + " {0}y{1}m{2}w{3}d";
		labels[23] = "today";
		new ProjetListes(1, null, null, labels);
		// The clock is set on every call, so every case sees the same now.
		SystemClock.setCurrentTimeMillis(new GregorianCalendar(2024, Calendar.MARCH, 13, 10, 0).getTimeInMillis());
		return new DateDiffFormatter().formatRelative(date);
	}

	@Test
	public void bandsAndCountsFromNow() {
		assertEquals("today", relative("20240313"));
		// Minutes and hours fall in their bands; their counts need the hidden tokens
		assertEquals("B9 0y0m0w0d", relative("20240313094500"));
		assertEquals("B13 0y0m0w0d", relative("20240313101500"));
		// One day back is band 7, two days back band 6, two days ahead band 16.
		assertEquals("B7 0y0m0w1d", relative("20240312"));
		assertEquals("B6 0y0m0w2d", relative("20240311"));
		assertEquals("B16 0y0m0w2d", relative("20240315"));
		assertEquals("B5 0y0m0w5d", relative("20240308"));
		// Months: a day of the month not yet reached borrows from the month before
		assertEquals("B2 0y2m1w1d", relative("20240105"));
		// From 20 January: 1 month, then 13 − 20 + 31 = 24 days, 3 weeks and 3 days.
		assertEquals("B2 0y1m3w3d", relative("20240120"));
		assertEquals("B20 0y1m4w0d", relative("20240510"));
		// From 1 August: 3 − 8 + 12 = 7 months, then 12 days, 1 week and 5 days.
		assertEquals("B1 0y7m1w5d", relative("20230801"));
		assertEquals("B0 2y9m0w0d", relative("20210601"));
		assertEquals("B22 2y10m0w0d", relative("20270101"));
		// the same month years apart, its day not reached: a year less and 11 months
		assertEquals("B0 2y11m0w0d", relative("20210320"));
		assertEquals("B22 2y11m0w0d", relative("20270301"));
	}

	@Test
	public void unreadableDateOrNoLabelGivesTheDateBack() {
		// A date not in the digits form is given back as it is.
		assertEquals("13/03/2024", relative("13/03/2024"));
		// With no labels the formatter gives the date back unchanged.
		new ProjetListes(1, null, null);
		assertEquals("20240311", new DateDiffFormatter().formatRelative("20240311"));
	}
}
