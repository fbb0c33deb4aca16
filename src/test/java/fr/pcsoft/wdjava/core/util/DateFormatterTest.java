/*
 * Checks DateFormatter against a ProjetListes installed as the current project, whose
 * comma-separated day and month lists supply names in its language, with the @After step putting
 * back the project that was current before. It also covers days per month, rejected month numbers,
 * and signed durations between two date-times.
 */
package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.application.ProjetListes;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDDateHeure;

@RunWith(RobolectricTestRunner.class)
public class DateFormatterTest {

	/**
	 * Taken when the test object is built, before any test installs a ProjetListes, so
	 * rendreLeProjet can restore it.
	 */
	private final WDProjet projet = WDProjet.getInstance();

	@After
	public void rendreLeProjet() throws Exception {
		ProjetListes.rendre(projet);
	}

	@Test
	public void namesComeFromTheProjectsListsInItsLanguage() {
		// Building ProjetListes makes it the current project. Entries after the first carry a
		// leading space, yet " Dimanche" comes back as "Dimanche", so names are trimmed.
		new ProjetListes(5, "Lundi, Mardi, Mercredi, Jeudi, Vendredi, Samedi, Dimanche",
				"Janvier,Février,Mars,Avril,Mai,Juin,Juillet");
		// toWeekdayIndex turns Calendar's Sunday-first numbers into a Monday-first index: MONDAY
		// gives 1, SATURDAY 6 and SUNDAY 7, the seventh entry.
		assertEquals("Lundi", DateFormatter.getDayName(DateFormatter.toWeekdayIndex(Calendar.MONDAY)));
		assertEquals("Dimanche", DateFormatter.getDayName(DateFormatter.toWeekdayIndex(Calendar.SUNDAY)));
		assertEquals(6, DateFormatter.toWeekdayIndex(Calendar.SATURDAY));
		// A short name is the first three letters: "Mercredi" gives "Mer".
		assertEquals("Mer", DateFormatter.getShortDayName(3));
		assertEquals("Mars", DateFormatter.getMonthName(3));
		// Language 5 keeps four letters for June and July, which share their first three
		assertEquals("Juil", DateFormatter.getShortMonthName(7));
		assertEquals("Fév", DateFormatter.getShortMonthName(2));
		// Beyond the project's list come the runtime's own names, which are hidden
		assertEquals("", DateFormatter.getMonthName(8));
		assertEquals("", DateFormatter.getDayName(0));
		// With language 1 and no day list, short July keeps three letters, the same as June's, and
		// day names fall back to the runtime's blank ones.
		new ProjetListes(1, null, "Janvier,Février,Mars,Avril,Mai,Juin,Juillet");
		assertEquals("Jui", DateFormatter.getShortMonthName(7));
		assertEquals("", DateFormatter.getDayName(1));
	}

	@Test
	public void monthLengthsAndInvalidMonth() {
		// February follows leap years: 29 days in 2024, 28 in 2023.
		assertEquals(29, DateFormatter.createDate(2024, 2).getDaysInMonth());
		assertEquals(28, DateFormatter.createDate(2023, 2).getDaysInMonth());
		assertEquals(30, DateFormatter.createDate(2023, 4).getDaysInMonth());
		// Months outside 1 to 12, such as 13 and 0, raise WDException.
		assertThrows(WDException.class, () -> DateFormatter.createDate(2024, 13));
		assertThrows(WDException.class, () -> DateFormatter.createDate(2024, 0));
	}

	@Test
	public void durationBetweenIsSignedByWhichComesFirst() {
		WDDateHeure start = new WDDateHeure("20240228230000000");
		WDDateHeure end = new WDDateHeure("20240301020405670");
		// From 28 Feb 23:00 to 1 Mar 02:04:05.670 in 2024 is 1 day 3 h 4 min 5.67 s, 29 Feb
		// counting; the digits read as days 0000001, then 03, 04, 05 and 67 hundredths.
		assertEquals("+000000103040567", DateFormatter.formatDurationBetween(start, end));
		// Swapping the arguments only flips the sign.
		assertEquals("-000000103040567", DateFormatter.formatDurationBetween(end, start));
	}
}
