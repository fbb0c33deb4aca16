package fr.pcsoft.wdjava.database.hf.sql;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import fr.pcsoft.wdjava.database.hf.ColumnDefinition;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.TableDefinition;

/**
 * The builders' keywords are hidden (blank): their statements keep the names, sizes and values their branches
 * put in.
 */
public class SqlBuildersTest
{
	/** kind: p primary key, c candidate key, u unique key, d key with duplicates, none otherwise */
	private static ColumnDefinition colonne(String nom, int type, int taille, String kind, Object defaut, ColumnDefinition... composants)
	{
		return new ColumnDefinition()
		{
			public String getName(boolean quoted, AbstractSqlBuilder builder)
			{
				// Names are quoted through the builder only when quoting is asked and a builder is
				// given. Otherwise the bare name comes back.
				return quoted && builder != null ? builder.quoteIdentifier(nom) : nom;
			}

			public int getType()
			{
				return type;
			}

			public int getSize()
			{
				return taille;
			}

			public Object getDefaultValue()
			{
				return defaut;
			}

			public boolean isPrimaryKey()
			{
				return kind.equals("p");
			}

			public boolean isCandidateKey()
			{
				return kind.equals("c");
			}

			public int getKeyKind()
			{
				// Only "u" and "d" give a key kind, so primary and candidate keys count as not
				// indexed.
				return kind.equals("u") ? 1 : kind.equals("d") ? 2 : 0;
			}

			public boolean isIndexed()
			{
				return getKeyKind() != 0;
			}

			public boolean isComposite()
			{
				return composants.length > 0;
			}

			public Map<String, ColumnDefinition> getComponents()
			{
				// LinkedHashMap keeps the components in the order given. A repeated name replaces
				// the earlier entry.
				Map<String, ColumnDefinition> map = new LinkedHashMap<String, ColumnDefinition>();
				for (ColumnDefinition c : composants)
					map.put(c.getName(false, null), c);
				return map;
			}
		};
	}

	private static TableDefinition table(AbstractSqlBuilder builder, ColumnDefinition... colonnes)
	{
		// Columns keep their given order, which the expected statements follow.
		Map<String, ColumnDefinition> map = new LinkedHashMap<String, ColumnDefinition>();
		for (ColumnDefinition c : colonnes)
			map.put(c.getName(false, null), c);
		return new TableDefinition()
		{
			public String getName(boolean quoted, AbstractSqlBuilder b)
			{
				// The table is always "hira", quoted or not.
				return "hira";
			}

			public Map<String, ColumnDefinition> getColumns()
			{
				return map;
			}

			public AbstractSqlBuilder getSqlBuilder()
			{
				return builder;
			}
		};
	}

	@Test
	public void schemaAndTableBuildersChooseTypesKeysAndIndexes()
	{
		SchemaSqlBuilder schema = new SchemaSqlBuilder();
		ColumnDefinition id = colonne("id", 4, 0, "p", 7);
		ColumnDefinition titre = colonne("titre", 2, 50, "d", "a'b");
		ColumnDefinition daty = colonne("daty", 11, 0, "", "20240131");
		// Column "k" lists id and titre as components, which makes it composite.
		TableDefinition hira = table(schema, id, titre, colonne("tonony", 2, 300, "d", "x"), daty,
				colonne("k", 0, 0, "c", null, id, titre), colonne("sary", 24, 0, "u", "y"));
		// text up to 256 gets its size, longer text none but its index does; a composite key is no column but
		// a constraint naming its items; no default where the type takes none (long text, binary)
		assertArrayEquals(new String[]{"hiraid 7titre 50'a''b'tonony daty '2024-01-31'sary"
				+ "idtitretonony300kidtitresary"}, schema.buildTableStatements(hira));
		assertTrue(schema.supportsConstraints());
		// the generic builder: no default for the primary key, an index statement for each indexed item
		assertArrayEquals(new String[]{"hiraid titre 'a''b'tonony 'x'daty '2024-01-31'sary 'y'",
				"CREATE INDEX hira_titre ON hira (titre)", "CREATE INDEX hira_tonony ON hira (tonony)",
				"CREATE UNIQUE INDEX hira_sary ON hira (sary)"}, new SqlDialect().buildTableStatements(table(schema, id, titre,
				colonne("tonony", 2, 300, "d", "x"), daty, colonne("sary", 24, 0, "u", "y"))));
	}

	@Test
	public void builderFragmentsAndErrors()
	{
		SchemaSqlBuilder schema = new SchemaSqlBuilder();
		assertEquals("natp5", schema.buildClause("n", "a", "t", "p", 5));
		// A size of -1 leaves the size out.
		assertEquals("natp", schema.buildClause("n", "a", "t", "p", -1));
		// Both numbers follow the clause: 5 then 2.
		assertEquals("natp52", schema.buildRangeClause("n", "a", "t", "p", 5, 2));
		assertTrue(schema.sizedName("VARCHAR", 50));
		assertFalse(schema.sizedName("TEXT", 0));
		schema.errorCode = 1062;
		// The code reported depends on the last error code: 1062 gives 1, 1146 gives 70018, 2006
		// gives 99.
		assertEquals(1, schema.getTypeCode());
		schema.errorCode = 1146;
		assertEquals(70018, schema.getTypeCode());
		schema.errorCode = 2006;
		assertEquals(99, schema.getTypeCode());
	}

	@Test
	public void sqlDialectWritesWhatItsCodeAllowsWithoutItsFragments()
	{
		SqlDialect dialect = new SqlDialect();
		// the identifier format is hidden: an identifier comes out blank, with or without quotes
		assertEquals("", dialect.quoteIdentifier("\"titre\""));
		// every item of the stand-in's data files is text: its size (0) follows its blank name and type
		Table hira = new Table("hira", new String[]{"IDhira", "titre"});
		assertArrayEquals(new String[]{"0 0"}, dialect.getTableDefinition(hira));
		assertEquals("5ntds", dialect.buildQuery("n", "t", "d", "s", 5));
		// Offset 0 and count -1 ask for no paging: the plain statement comes back.
		assertEquals("ntds", dialect.buildPagedQuery("n", "t", "d", "s", 0, -1));
		assertEquals("", dialect.buildPagedQuery("n", "t", "d", "s", 1, 5));
		assertEquals("", dialect.getSqlTypeName(50));
		// other types are the server's, and there is no connection
		assertNull(dialect.getSqlTypeName(4));
		// Connecting fails with false rather than an exception.
		assertFalse(dialect.connect("localhost", "3306", "u", "hira", "p"));
		assertEquals("daty", SqlDialect.wrapExpression("daty", 11) + SqlDialect.wrapExpression("daty", 2));
	}
}
