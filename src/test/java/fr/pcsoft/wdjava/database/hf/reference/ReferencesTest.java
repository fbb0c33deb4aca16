/*
 * Checks that references read items from the current records of HF tables: BaseReference reads one
 * column, JoinReference looks up a linked table from an item of the current record and puts that
 * table's position back, and ChainReference follows two such links. Before each test setUp writes
 * the two data files and launches the app, and lire makes a record current with seek. It also
 * reads a data file written after launch, and checks that references built from qualified names
 * resolve to blank without failing.
 */
package fr.pcsoft.wdjava.database.hf.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import studio.minevel.glita_malagasy.AppStart;

/**
 * The separators that split qualified names are hidden (blank): a name splits into its characters, so the tests
 * give the references their names part by part.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferencesTest
{
	/**
	 * Fetched after AppStart.launch, so they read the files just written.
	 */
	private Table hira;
	private Table artiste;

	@Before
	public void setUp() throws Exception
	{
		ecrire("artiste", "IDartiste\tartiste", "1\tRossy", "2\tAmbondrona");
		// Song 3 points at singer 9, who is not in artiste, to give a join with no target.
		ecrire("hira", "IDhira\ttitre\taccord\tdescription\tIDartiste", "1\tRy tanindrazanay\tAm\t\t1", "2\try fitia\tC\t\t2", "3\tMamy\tDm\t\t9");
		AppStart.launch();
		hira = WDHF_Contexte.getInstance().getTable("hira");
		artiste = WDHF_Contexte.getInstance().getTable("artiste");
	}

	/**
	 * Each file is tab-separated, header line first, written to the application's files folder.
	 */
	private static void ecrire(String fichier, String... lignes) throws Exception
	{
		File bdd = RuntimeEnvironment.getApplication().getFilesDir();
		Files.write(new File(bdd, fichier + ".fic").toPath(), (String.join("\n", lignes) + "\n").getBytes(StandardCharsets.UTF_8));
	}

	private static void lire(Table table, String item, String valeur)
	{
		// Both seek's result and isFound must be true; the found record then becomes the table's
		// current one.
		assertTrue(table.seek(table.getColumn(item), new WDChaine(valeur), true, 0L) && table.isFound());
	}

	@Test
	public void referencesReadTheCurrentRecordAndJoinsPutBackThePositions() throws Exception
	{
		lire(hira, "IDhira", "2");
		lire(artiste, "IDartiste", "1");
		// The value comes from hira's current record, IDhira 2, not from a search.
		assertEquals("ry fitia", new BaseReference("hira", "titre").getValue().getString());

		JoinReference join = new JoinReference();
		// The names differ in case from the files ("HIRA", "idartiste"), so the lookup ignores
		// case.
		join.setSchemaName("HIRA");
		join.objectName = "idartiste";
		join.linkedSchemaName = "artiste";
		join.linkedObjectName = "idartiste";
		join.linkedColumnName = "artiste";
		// Song 2 holds singer id 2, looked up in artiste: "Ambondrona", although artiste stands on
		// record 1.
		assertEquals("Ambondrona", join.getValue().getString());
		// The join moves artiste only for its lookup and puts it back on Rossy.
		assertEquals("Rossy", artiste.getColumn("artiste").getString());
		// a singer that isn't there
		lire(hira, "IDhira", "3");
		// With no matching singer the value is blank, and artiste's position is still restored.
		assertEquals("", join.getValue().getString());
		assertEquals("Rossy", artiste.getColumn("artiste").getString());

		// song -> its singer's id -> the singer's name
		ChainReference chain = new ChainReference(null, null, null);
		chain.schemaName = "hira";
		chain.objectName = "idhira";
		chain.linkedSchemaName = "hira";
		chain.linkedObjectName = "idhira";
		chain.linkedColumnName = "idartiste";
		chain.chainedSchemaName = "artiste";
		chain.chainedObjectName = "idartiste";
		chain.chainedColumnName = "artiste";
		lire(hira, "IDhira", "1");
		assertEquals("Rossy", chain.getValue().getString());
		// getColumn gives the final column read, the artiste table's own.
		assertEquals(artiste.getColumn("artiste"), chain.getColumn());

		// a data file the analysis doesn't describe is found by its own description
		ecrire("fanampiny", "id\tanarana", "1\tSoa");
		// This file was written after launch, so it is reached through getSecondaryTable.
		Table fanampiny = WDHF_Contexte.getInstance().getSecondaryTable("fanampiny");
		lire(fanampiny, "id", "1");
		assertEquals("Soa", new BaseReference("fanampiny", "anarana").getValue().getString());
	}

	@Test
	public void qualifiedNamesResolveNothingWithoutTheirSeparatorsAndDoNotFail()
	{
		lire(hira, "IDhira", "1");
		// "ab" splits into two names, "cd" as well: too few for a join's three
		assertEquals("", new JoinReference("ab", "cd").getValue().getString());
		assertEquals("", new ChainReference("ab", "cde", "fg").getValue().getString());
		// "hira.titre" also splits into single characters, so it names no table and column.
		assertEquals("", new BaseReference("hira.titre").getValue().getString());
		BaseReference reference = new BaseReference("hira", "titre");
		// After reset the reference reads blank even though hira is still positioned.
		reference.reset();
		assertEquals("", reference.getValue().getString());
		reference.setSchemaName("tsy misy");
		// A table name that isn't there makes isExists false.
		assertFalse(reference.isExists());
	}
}
