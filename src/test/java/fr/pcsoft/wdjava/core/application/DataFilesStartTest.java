/*
 * Checks, under Robolectric, how the app's start prepares its data files: files already in the
 * files folder stay byte for byte, missing ones are copied in, and a data file deleted later is
 * recreated empty, with only its header line, when a query opens it. A second case points the
 * "app.data" system property at a temporary folder before AppStart.launch and reads the singers
 * from there. Both cases check the query result through premierArtiste, which needs launch to have
 * run first.
 */
package fr.pcsoft.wdjava.core.application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.database.hf.HFSource;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import studio.minevel.glita_malagasy.AppStart;

@RunWith(RobolectricTestRunner.class)
public class DataFilesStartTest
{
	/**
	 * A tab-separated data file: a header line of item names, then one record per line, here two
	 * singers.
	 */
	private static final byte[] ARTISTES = "IDartiste\tartiste\n1\tRossy\n2\tAmbondrona\n".getBytes(StandardCharsets.UTF_8);

	/**
	 * Runs the singer list query and gives the first record's name with the record count, as
	 * "name/count"; with ARTISTES, sorted by name, that is "Ambondrona/2".
	 */
	private static String premierArtiste()
	{
		WDAPIHF.hExecuteRequete("REQ_listeartiste");
		HFSource requete = WDHF_Manager.getSource("REQ_listeartiste");
		// The cursor must be on record 0 before getItem reads a value from it.
		requete.getCursor().moveTo(0);
		return requete.getItem("artiste").getString() + "/" + requete.getCursor().getCount();
	}

	@Test
	public void firstStartCopiesTheMissingDataFilesAndKeepsThoseThere() throws Exception
	{
		File bdd = RuntimeEnvironment.getApplication().getFilesDir();
		File artiste = new File(bdd, "artiste.fic");
		// Written before launch, so the start finds artiste.fic present and must keep it as it is.
		Files.write(artiste.toPath(), ARTISTES);
		AppStart.launch();
		for (String nom : new String[]{"hira.fic", "hira.ndx", "hira.mmo", "artiste.ndx"})
			assertTrue(nom, new File(bdd, nom).isFile());
		assertArrayEquals(ARTISTES, Files.readAllBytes(artiste.toPath()));
		assertEquals("Ambondrona/2", premierArtiste());
		// a data file missing when it is opened is made empty from the analysis
		File hira = new File(bdd, "hira.fic");
		hira.delete();
		WDAPIHF.hExecuteRequete("REQ_titre_hira");
		assertEquals(0, WDHF_Manager.getSource("REQ_titre_hira").getCursor().getCount());
		assertEquals("IDhira\ttitre\taccord\tdescription\tIDartiste\n", new String(Files.readAllBytes(hira.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void appDataPutsItsFilesInTheDataFolderBeforeTheStart() throws Exception
	{
		File dossier = Files.createTempDirectory("app-data").toFile();
		Files.write(new File(dossier, "artiste.fic").toPath(), ARTISTES);
		// Cleared in finally because system properties are global to the JVM, so later tests would
		// otherwise take their files from this folder.
		System.setProperty("app.data", dossier.getPath());
		try
		{
			AppStart.launch();
		}
		finally
		{
			System.clearProperty("app.data");
		}
		assertEquals("Ambondrona/2", premierArtiste());
	}
}
