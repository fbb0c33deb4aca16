/*
 * Drives the singer list, all songs, search and song sheet windows through AppStart, over two data
 * files written before each test. rows flattens a looper's row views into text, and sheet reads
 * the four labels of the song window. Each check follows a tap or a typed text and the activity
 * perform returns. tearDown closes the activities so the next test's launch starts fresh.
 */
package studio.minevel.glita_malagasy.wdgen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.zr.ChampZr;
import studio.minevel.glita_malagasy.AppStart;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SongWindowsTest
{
	@After
	public void tearDown()
	{
		AppStart.close();
	}

	@Before
	public void setUp() throws Exception
	{
		// Singer names mix cases, so the sorted list Ambondrona, Bodo, lola, Rossy shows that the
		// order ignores case: plain character order would put Rossy before lola.
		write("artiste", "IDartiste\tartiste", "1\tRossy", "2\tAmbondrona", "3\tlola", "4\tBodo");
		// The first description holds a backslash followed by n, which the file format reads as a
		// newline, as the song sheet test expects.
		write("hira", "IDhira\ttitre\taccord\tdescription\tIDartiste",
				"1\tRy tanindrazanay\tAm C\tRy tanindrazanay malala o\\nRy Madagasikara soa\t1",
				"2\try fitia\tC G\tRy fitia\t2",
				"3\tAza ry\tG D\tAza ry ianao\t1",
				"4\tMamy\tDm\tMamy ny fitiavana\t3",
				"5\tVoninkazo\tE A\tVoninkazo tsara\t4");
	}

	/** Writes a data file of the stand-in's text format, one record a line */
	public static void write(String fichier, String... lignes) throws Exception
	{
		// The files folder of the current Robolectric application, the same folder launch copies
		// -Dapp.data files into.
		File bdd = RuntimeEnvironment.getApplication().getFilesDir();
		// Lines are joined with newlines plus a final one, and Files.write replaces any file
		// already there.
		Files.write(new File(bdd, fichier + ".fic").toPath(), (String.join("\n", lignes) + "\n").getBytes(StandardCharsets.UTF_8));
	}

	public static ChampZr looper(Activity activite, String nom)
	{
		return (ChampZr) ((WDActivite) activite).getActivite().getFenetre().getChamp(nom);
	}

	/** The rows the looper has loaded, each its shown attributes joined by "/" */
	public static String rows(Activity activite, String nom)
	{
		// The looper's view holds one group whose children are the row views, each a group of
		// TextViews, one for each shown attribute. Any other child type throws ClassCastException.
		ViewGroup lignes = (ViewGroup) ((ViewGroup) looper(activite, nom).getVue()).getChildAt(0);
		List<String> textes = new ArrayList<>();
		for (int i = 0; i < lignes.getChildCount(); i++)
		{
			ViewGroup ligne = (ViewGroup) lignes.getChildAt(i);
			List<String> attributs = new ArrayList<>();
			for (int j = 0; j < ligne.getChildCount(); j++)
				attributs.add(((TextView) ligne.getChildAt(j)).getText().toString());
			textes.add(String.join("/", attributs));
		}
		// List.toString gives "[a/b, c/d]", and "[]" when no row is loaded.
		return textes.toString();
	}

	/** The song sheet: title, singer, chords, lyrics */
	private static String sheet(Activity hira)
	{
		// Fails first if the activity in front is not the song window.
		assertEquals("Hira", hira.getTitle());
		List<String> textes = new ArrayList<>();
		for (String nom : new String[] { "LIB_Titre", "LIB_Mpihira", "LIB_Accord", "LIB_Tonony" })
			textes.add(((TextView) ((WDActivite) hira).getActivite().getFenetre().getChamp(nom).getVue()).getText().toString());
		return String.join("|", textes);
	}

	@Test
	public void singersFromAToZAndTheSongsOfTheOneTapped()
	{
		Activity mpihira = AppStart.perform(AppStart.launch(), "BTN_Lisitry_ny_mpihira");
		// Row 4 of the sorted list is Rossy, the singer tapped next.
		assertEquals("[Ambondrona, Bodo, lola, Rossy]", rows(mpihira, "ZR_Mpihira"));
		Activity hira = AppStart.perform(mpihira, "ZR_Mpihira#4");
		assertEquals("Hiran'ny mpihira", hira.getTitle());
		// Rossy (IDartiste 1) has songs 1 and 3, listed by title.
		assertEquals("[Aza ry/Rossy, Ry tanindrazanay/Rossy]", rows(hira, "ZR_Hira"));
		// A new launch, since launch closes the previous activities before starting again.
		mpihira = AppStart.perform(AppStart.launch(), "BTN_Lisitry_ny_mpihira");
		// Row 3 is lola, singer 3, whose only song is Mamy.
		assertEquals("[Mamy/lola]", rows(AppStart.perform(mpihira, "ZR_Mpihira#3"), "ZR_Hira"));
	}

	@Test
	public void everySongWithItsSingerByTitle()
	{
		Activity hira = AppStart.perform(AppStart.launch(), "BTN_Hira_rehetra");
		// Titles are sorted ignoring case, which puts "ry fitia" between Mamy and Ry
		// tanindrazanay.
		assertEquals("[Aza ry/Rossy, Mamy/lola, ry fitia/Ambondrona, Ry tanindrazanay/Rossy, Voninkazo/Bodo]", rows(hira, "ZR_Hira"));
	}

	@Test
	public void theSearchShowsTheTitlesBeginningWithTheTextAsItChanges()
	{
		Activity fitadiavana = AppStart.perform(AppStart.launch(), "BTN_Fitadiavana_hira");
		// With no search text, all five songs are listed.
		assertEquals(5, looper(fitadiavana, "ZR_Hira").getElementsCount());
		AppStart.perform(fitadiavana, "SAI_Fitadiavana=ry");
		// Only titles beginning with "ry" match, in either case; Aza ry, which only ends with it,
		// is left out.
		assertEquals("[ry fitia/Ambondrona, Ry tanindrazanay/Rossy]", rows(fitadiavana, "ZR_Hira"));
		AppStart.perform(fitadiavana, "SAI_Fitadiavana=MA");
		// Upper-case input still finds Mamy, so the match ignores case.
		assertEquals("[Mamy/lola]", rows(fitadiavana, "ZR_Hira"));
		AppStart.perform(fitadiavana, "SAI_Fitadiavana=tsy misy");
		assertEquals("[]", rows(fitadiavana, "ZR_Hira"));
		// no row is left selected: the attributes are empty
		assertEquals("", looper(fitadiavana, "ZR_Hira").getMember("ATT_titre").getString());
	}

	@Test
	public void theSongSheetShowsTheSongTappedInEachList()
	{
		Activity mpihira = AppStart.perform(AppStart.perform(AppStart.launch(), "BTN_Lisitry_ny_mpihira"), "ZR_Mpihira#4");
		// Rossy's second row is Ry tanindrazanay, and its lyrics show the decoded newline.
		assertEquals("Ry tanindrazanay|Rossy|Am C|Ry tanindrazanay malala o\nRy Madagasikara soa", sheet(AppStart.perform(mpihira, "ZR_Hira#2")));
		Activity rehetra = AppStart.perform(AppStart.launch(), "BTN_Hira_rehetra");
		// In the all-songs list sorted by title, row 2 is Mamy.
		assertEquals("Mamy|lola|Dm|Mamy ny fitiavana", sheet(AppStart.perform(rehetra, "ZR_Hira#2")));
		Activity fitadiavana = AppStart.perform(AppStart.perform(AppStart.launch(), "BTN_Fitadiavana_hira"), "SAI_Fitadiavana=ry");
		// The search for "ry" lists "ry fitia" first, so row 1 opens it.
		assertEquals("ry fitia|Ambondrona|C G|Ry fitia", sheet(AppStart.perform(fitadiavana, "ZR_Hira#1")));
	}
}
