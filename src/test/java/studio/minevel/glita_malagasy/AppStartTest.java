/*
 * Runs AppStart.start with a scripted list of actions over two data files written for this test.
 * It then checks that the song sheet shows the tapped song's description, and that asking for a
 * row past the end of the looper throws.
 */
package studio.minevel.glita_malagasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import studio.minevel.glita_malagasy.wdgen.GWDPGlita_Malagasy;
import studio.minevel.glita_malagasy.wdgen.SongWindowsTest;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest
{
	@After
	public void tearDown()
	{
		AppStart.close();
	}

	@Test
	public void theActionsTypeIntoTheSearchFieldAndTapALooperRow() throws Exception
	{
		SongWindowsTest.write("artiste", "IDartiste\tartiste", "1\tRossy", "2\tlola");
		// The description holds '=' and '#', the characters perform splits an action on, so
		// reading it back shows they reach the sheet intact.
		SongWindowsTest.write("hira", "IDhira\ttitre\taccord\tdescription\tIDartiste", "1\tAza ry\tG\t\t1", "2\tMamy\tDm\tMamy=ny#fitiavana\t2");
		// start trims each action, so the search text is "ma", which matches only Mamy, making it
		// row 1.
		System.setProperty("app.actions", "BTN_Fitadiavana_hira; SAI_Fitadiavana=ma ;ZR_Hira#1");
		try
		{
			new AppStart().start();
		}
		finally
		{
			// Cleared in finally so a later call to start in the same JVM does not replay these
			// actions.
			System.clearProperty("app.actions");
		}
		assertEquals("Mamy=ny#fitiavana", ((TextView) GWDPGlita_Malagasy.ms_Project.mWD_FEN_hira.getChamp("LIB_Tonony").getVue()).getText().toString());
		try
		{
			// This data holds two songs and an empty search lists both, so in row the index for
			// row 3 is 2 - 0 = 2, which is not below the child count of 2, and it throws.
			AppStart.perform(AppStart.perform(AppStart.launch(), "BTN_Fitadiavana_hira"), "ZR_Hira#3");
			fail();
		}
		catch (IllegalArgumentException e)
		{
			assertTrue(e.getMessage().contains("No row 3"));
		}
	}
}
