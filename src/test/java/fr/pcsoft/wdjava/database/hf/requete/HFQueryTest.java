/*
 * Runs the app's HF queries over small data files written before each launch and checks their
 * records, order, parameters and pattern search, then the HF errors for an unknown query, data
 * files whose lines don't fit the analysis, and a missing file when automatic creation is off.
 * lire walks a query's cursor from record 0 until moveTo fails and joins the chosen items of each
 * record. assertHFError checks both the error code and the texts hErreurInfo gives after the
 * failure.
 */
package fr.pcsoft.wdjava.database.hf.requete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.HFCursor;
import fr.pcsoft.wdjava.database.hf.HFSource;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.jni.HFNative;
import studio.minevel.glita_malagasy.AppStart;

@RunWith(RobolectricTestRunner.class)
public class HFQueryTest
{
	/**
	 * The application's files folder, where the start finds the data files.
	 */
	private File bdd;

	@Before
	public void setUp() throws Exception
	{
		bdd = RuntimeEnvironment.getApplication().getFilesDir();
		ecrire("artiste", "IDartiste\tartiste", "1\tRossy", "2\tAmbondrona", "3\tlola", "4\tBodo");
		// Song 1's description holds the escapes \t, \n and \\ as written in the file; the Java
		// literal doubles each backslash.
		ecrire("hira", "IDhira\ttitre\taccord\tdescription\tIDartiste",
				"1\tRy tanindrazanay\tAm\tTonony\\tAm\\nC\\\\\t1",
				"2\try fitia\tC\t\t2",
				"3\tAza ry\tG\t\t1",
				"4\tMamy\tDm\t\t3",
				"5\t100% fitia\tE\t\t4",
				"6\t1000 taona\tF\t\t4");
		// Launched after writing, so the app picks up these files.
		AppStart.launch();
	}

	private void ecrire(String fichier, String... lignes) throws Exception
	{
		Files.write(new File(bdd, fichier + ".fic").toPath(), (String.join("\n", lignes) + "\n").getBytes(StandardCharsets.UTF_8));
	}

	/** The query's records, each its items' values joined by "/" */
	private static List<String> lire(String requete, String... items)
	{
		HFSource source = WDHF_Manager.getSource(requete);
		HFCursor cursor = source.getCursor();
		List<String> lignes = new ArrayList<String>();
		// moveTo returns false past the last record, which ends the loop; with no records it stops
		// at once.
		for (int i = 0; cursor.moveTo(i); i++)
		{
			List<String> valeurs = new ArrayList<String>();
			for (String item : items)
				valeurs.add(source.getItem(item).getString());
			lignes.add(String.join("/", valeurs));
		}
		return lignes;
	}

	@Test
	public void singersSortedByNameWithoutRegardToCase()
	{
		WDAPIHF.hExecuteRequete("REQ_listeartiste");
		// Lowercase "lola" sorts between "Bodo" and "Rossy", so case is ignored.
		assertEquals(Arrays.asList("2/Ambondrona", "4/Bodo", "3/lola", "1/Rossy"), lire("REQ_listeartiste", "IDartiste", "artiste"));
	}

	@Test
	public void everySongWithItsSingerSortedByTitle()
	{
		WDAPIHF.hExecuteRequete("REQ_titre_hira");
		// "100% fitia" comes before "1000 taona" because '%' sorts before '0', and "ry fitia"
		// before "Ry tanindrazanay" because case is ignored.
		assertEquals(Arrays.asList("100% fitia/Bodo", "1000 taona/Bodo", "Aza ry/Rossy", "Mamy/lola", "ry fitia/Ambondrona", "Ry tanindrazanay/Rossy"),
				lire("REQ_titre_hira", "titre", "artiste"));
		// the escaped tab, newline and backslash of the data file come back
		assertEquals("Tonony\tAm\nC\\", lire("REQ_titre_hira", "description").get(5));
	}

	@Test
	public void songsOfTheSingerGivenByName()
	{
		// The parameter is set by name on the query, which then runs with no arguments.
		WDHF_Manager.getSource("REQ_hiraparartista").getMember("Para1").setValeur("Rossy");
		WDAPIHF.hExecuteRequete("REQ_hiraparartista");
		assertEquals(Arrays.asList("Aza ry/1/1", "Ry tanindrazanay/1/1"), lire("REQ_hiraparartista", "titre", "IDartiste", "IDartiste_hi"));
		// A value passed to hExecuteRequete takes the parameter's place; no singer has this name,
		// so no records come back.
		WDAPIHF.hExecuteRequete("REQ_hiraparartista", new WDChaine("Tsy fantatra"));
		assertEquals(0, lire("REQ_hiraparartista", "titre").size());
	}

	@Test
	public void searchKeepsTitlesStartingWithTheText()
	{
		WDAPIHF.hExecuteRequete("REQ_fitadiavana_hira", new WDChaine("ry"));
		assertEquals(Arrays.asList("ry fitia", "Ry tanindrazanay"), lire("REQ_fitadiavana_hira", "titre"));
		// Empty text keeps all six titles.
		WDAPIHF.hExecuteRequete("REQ_fitadiavana_hira", new WDChaine(""));
		assertEquals(6, lire("REQ_fitadiavana_hira", "titre").size());
		// % and _ are wildcards, the escape character makes them plain
		WDAPIHF.hExecuteRequete("REQ_fitadiavana_hira", new WDChaine("100%"));
		// Unescaped, '%' matches any run of characters, so "100%" also takes "1000 taona".
		assertEquals(Arrays.asList("100% fitia", "1000 taona"), lire("REQ_fitadiavana_hira", "titre"));
		WDAPIHF.hExecuteRequete("REQ_fitadiavana_hira", new WDChaine("100\\%"));
		assertEquals(Arrays.asList("100% fitia"), lire("REQ_fitadiavana_hira", "titre"));
		// '_' matches one character, and case is ignored: "m_my" gives "Mamy".
		WDAPIHF.hExecuteRequete("REQ_fitadiavana_hira", new WDChaine("m_my"));
		assertEquals(Arrays.asList("Mamy"), lire("REQ_fitadiavana_hira", "titre"));
	}

	@Test
	public void unknownQueryAndUnreadableDataFileRaiseTheHFError() throws Exception
	{
		assertHFError(HFNative.ERR_FICHIER_INCONNU, "REQ_tsy_misy", "REQ_tsy_misy");
		// A hira file with only two columns can't be read as the analysis describes it.
		ecrire("hira", "IDhira\ttitre", "1\tRy tanindrazanay");
		assertHFError(HFNative.ERR_FICHIER_ILLISIBLE, "REQ_titre_hira", new File(bdd, "hira.fic").getPath());
		// A third value on a line under a two-item header makes artiste.fic unreadable.
		ecrire("artiste", "IDartiste\tartiste", "1\tRossy\t2");
		// Initialised again so the next query reads the rewritten file.
		WDHF_Manager.initialiser();
		assertHFError(HFNative.ERR_FICHIER_ILLISIBLE, "REQ_listeartiste", new File(bdd, "artiste.fic").getPath());
		// without automatic creation, a missing data file is an error
		new File(bdd, "artiste.fic").delete();
		// Restored in finally so the tests that follow keep automatic creation on.
		WDHF_Manager.setCreationAutomatique(false);
		try
		{
			WDHF_Manager.initialiser();
			assertHFError(HFNative.ERR_FICHIER_ABSENT, "REQ_listeartiste", new File(bdd, "artiste.fic").getPath());
		}
		finally
		{
			WDHF_Manager.setCreationAutomatique(true);
		}
	}

	/**
	 * The query must fail with WDException carrying code; detail is the query name or file path
	 * that hErreurInfo reports, and the message must be the general error text, a newline, then
	 * that detail.
	 */
	private static void assertHFError(int code, String requete, String detail)
	{
		try
		{
			WDAPIHF.hExecuteRequete(requete);
			fail();
		}
		catch (WDException e)
		{
			assertEquals(code, e.getCode());
			assertEquals(detail, WDAPIHF.hErreurInfo(1089).getString());
			assertEquals(WDAPIHF.hErreurInfo(1070).getString() + "\n" + detail, e.getMessage());
		}
	}
}
