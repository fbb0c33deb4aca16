/*
 * Tests the looper control that loads its rows straight from a query cursor as the user scrolls.
 * Each test writes the artist and song data files through SongWindowsTest and opens a window from
 * the launched app with AppStart.perform. It then reads which rows the looper has loaded. The
 * scroll helper moves the view, lets the main looper run, and returns the first visible record
 * together with the loaded rows. Other tests cover keeping a selection across a rerun query and
 * the delayed count of an empty result.
 */
package fr.pcsoft.wdjava.ui.hf.scroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.ui.champs.zr.ChampZr;
import studio.minevel.glita_malagasy.AppStart;
import studio.minevel.glita_malagasy.wdgen.GWDPGlita_Malagasy;
import studio.minevel.glita_malagasy.wdgen.SongWindowsTest;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DirectCursorListTest
{
	@After
	public void tearDown()
	{
		// Closing the app after each test keeps windows and data from one test out of the next.
		AppStart.close();
	}

	/** The rows loaded, their first attribute, the first visible record's number from 1 first */
	private static String scroll(Activity hira, int y)
	{
		ChampZr zr = SongWindowsTest.looper(hira, "ZR_Hira");
		zr.getVue().scrollTo(0, y);
		// Rows are loaded in posted work, so the looper has to run before the rows are read.
		ShadowLooper.idleMainLooper();
		String lignes = SongWindowsTest.rows(hira, "ZR_Hira");
		// The regex removes everything from each '/' up to the next comma or ']', leaving only
		// each row's first attribute. The visible index starts at 0, so 1 is added.
		return (zr.getFirstVisibleElement() + 1) + " " + lignes.replaceAll("/[^,\\]]*", "");
	}

	@Test
	public void aLongLooperLoadsTheRowsOnScreenAsItScrolls() throws Exception
	{
		SongWindowsTest.write("artiste", "IDartiste\tartiste", "1\tRossy");
		List<String> hira = new ArrayList<>();
		hira.add("IDhira\ttitre\taccord\tdescription\tIDartiste");
		// 40 songs, all by the one artist, with two-digit numbers so each title reads Hira NN.
		for (int i = 1; i <= 40; i++)
			hira.add(String.format("%d\tHira %02d\tC\tTonony %d\t1", i, i, i));
		SongWindowsTest.write("hira", hira.toArray(new String[0]));
		Activity rehetra = AppStart.perform(AppStart.launch(), "BTN_Hira_rehetra");
		// 516 dp of 52 dp rows: 10 rows on screen, one more loaded
		assertEquals("1 [Hira 01, Hira 02, Hira 03, Hira 04, Hira 05, Hira 06, Hira 07, Hira 08, Hira 09, Hira 10, Hira 11]", scroll(rehetra, 0));
		ChampZr zr = SongWindowsTest.looper(rehetra, "ZR_Hira");
		// The scroll content is as tall as all 40 rows, even though only the rows on screen are
		// loaded.
		assertEquals(40 * zr.getElementHeight(), ((ViewGroup) zr.getVue()).getChildAt(0).getHeight());
		// Scrolled down by 3 rows and 5 pixels, record 4 is first on screen and rows 4 to 15 are
		// loaded.
		assertEquals("4 [Hira 04, Hira 05, Hira 06, Hira 07, Hira 08, Hira 09, Hira 10, Hira 11, Hira 12, Hira 13, Hira 14, Hira 15]",
				scroll(rehetra, 3 * zr.getElementHeight() + 5));
		// Scrolling past the end stops at the last screen: records 31 to 40, with nothing after
		// them to load.
		assertEquals("31 [Hira 31, Hira 32, Hira 33, Hira 34, Hira 35, Hira 36, Hira 37, Hira 38, Hira 39, Hira 40]", scroll(rehetra, 100000));
		assertEquals("20 [Hira 20, Hira 21, Hira 22, Hira 23, Hira 24, Hira 25, Hira 26, Hira 27, Hira 28, Hira 29, Hira 30]",
				scroll(rehetra, 19 * zr.getElementHeight()));
		// Back at the top, the first eleven rows are loaded again.
		assertEquals("1 [Hira 01, Hira 02, Hira 03, Hira 04, Hira 05, Hira 06, Hira 07, Hira 08, Hira 09, Hira 10, Hira 11]", scroll(rehetra, 0));
		// a row tapped after scrolling is its own record
		AppStart.perform(rehetra, "ZR_Hira#27");
		assertEquals("Hira 27", ((TextView) GWDPGlita_Malagasy.ms_Project.mWD_FEN_hira.getChamp("LIB_Titre").getVue()).getText().toString());
	}

	@Test
	public void aSelectedRowThatStaysStaysSelectedWhenRowsGo() throws Exception
	{
		SongWindowsTest.write("artiste", "IDartiste\tartiste", "1\tRossy");
		SongWindowsTest.write("hira", "IDhira\ttitre\taccord\tdescription\tIDartiste", "1\tAza ry\tG\t\t1",
				"2\tRy fitia\tC\t\t1", "3\tRy tany\tD\t\t1", "4\tVeloma\tE\t\t1");
		Activity fitadiavana = AppStart.perform(AppStart.launch(), "BTN_Fitadiavana_hira");
		ChampZr zr = SongWindowsTest.looper(fitadiavana, "ZR_Hira");
		// The looper's list is private, so reflection is used to reach it and call adjustSelection
		// directly.
		Field liste = ChampZr.class.getDeclaredField("liste");
		liste.setAccessible(true);
		// Index 1 is selected before the query is rerun with "ry". adjustSelection must then keep
		// index 1 selected once the rows have changed.
		zr.getSelectionModel().setSelectionInterval(1, 1);
		WDAPIHF.hExecuteRequete("REQ_fitadiavana_hira", new WDChaine("ry"));
		((DirectCursorList) liste.get(zr)).adjustSelection();
		assertTrue(zr.getSelectionModel().isSelectedIndex(1));
	}

	@Test
	public void anEmptyResultIsCountedByTheRowCountTaskThatThenStops() throws Exception
	{
		SongWindowsTest.write("artiste", "IDartiste\tartiste", "1\tRossy");
		SongWindowsTest.write("hira", "IDhira\ttitre\taccord\tdescription\tIDartiste", "1\tAza ry\tG\t\t1");
		Activity fitadiavana = AppStart.perform(AppStart.launch(), "BTN_Fitadiavana_hira");
		// Typing a text that matches no title empties the looper.
		AppStart.perform(fitadiavana, "SAI_Fitadiavana=tsy misy");
		assertEquals("[]", SongWindowsTest.rows(fitadiavana, "ZR_Hira"));
		// the engine counted no record: the task counts them 300 ms later, then stops
		long attente = ShadowLooper.shadowMainLooper().getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
		assertTrue(attente > 0 && attente <= 300);
		// Two seconds of looper time let the count task run. Afterwards nothing is scheduled any
		// more, which the zero time shows.
		ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2));
		assertEquals("[]", SongWindowsTest.rows(fitadiavana, "ZR_Hira"));
		assertEquals(Duration.ZERO, ShadowLooper.shadowMainLooper().getNextScheduledTaskTime());
	}
}
