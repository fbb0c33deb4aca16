package fr.pcsoft.wdjava.database.hf;

import java.util.LinkedHashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.hf.jni.WDExceptionJNI;
import fr.pcsoft.wdjava.database.hf.sql.AbstractSqlBuilder;

/**
 * A data file of the analysis, opened: its items are its columns.
 */
public class Table extends HFBuffer implements TableSource, TableDefinition
{
	private final Map<String, Column> colonnes = new LinkedHashMap<String, Column>();
	/** The SQL and values of the current read, null before the first. */
	private String lecture = null;
	private String[] valeurs = null;

	public Table(String nom, String[] rubriques)
	{
		super(nom);
		for (int i = 0; i < rubriques.length; i++)
		{
			// Index i is the item's column in the cursor, so the read's columns must come in the
			// order of the items.
			colonnes.put(rubriques[i], new Column(this, rubriques[i], i));
			ajouterItem(colonnes.get(rubriques[i]));
		}
	}

	public Column getColumn(String nom)
	{
		return (Column) getItem(nom);
	}

	@Override
	public Map<String, Column> getColumns()
	{
		return colonnes;
	}

	@Override
	public String getName(boolean quoted, AbstractSqlBuilder builder)
	{
		return quoted && builder != null ? builder.quoteIdentifier(getName()) : getName();
	}

	/**
	 * @return Null: the stand-in's data files are written by no SQL server's builder
	 */
	@Override
	public AbstractSqlBuilder getSqlBuilder()
	{
		return null;
	}

	/**
	 * Reads the first record, in the item's order, whose item equals the value (begins with it when the search is
	 * not exact); isFound tells whether there is one.
	 *
	 * @return False on error, kept as the HF context's last one
	 */
	public boolean seek(Column rubrique, WDObjet valeur, boolean exacte, long options)
	{
		String item = '"' + rubrique.getName() + '"';
		// The value is a bound parameter, never written into the SQL. instr(...) = 1 keeps the
		// items that begin with the value.
		return lire("SELECT * FROM \"" + getName() + "\" WHERE " + (exacte ? item + " = ?" : "instr(" + item + ", ?) = 1")
				+ " ORDER BY " + item, new String[]{valeur.getString()}, 0);
	}

	private boolean lire(String sql, String[] arguments, int position)
	{
		try
		{
			HFCursor resultat = sql != null ? new HFCursor(WDHF_Contexte.getInstance().getDatabase().executer(sql, arguments)) : null;
			// The old cursor is closed only after the new read succeeds. On error, the source
			// keeps its records.
			if (cursor != null)
				cursor.close();
			setCursor(resultat);
			// Kept so that savePosition can run the same read again.
			lecture = sql;
			valeurs = arguments;
			// Position 0 for a search: found when the read gives at least one record.
			trouve = resultat != null && resultat.moveTo(position);
			return true;
		}
		catch (WDExceptionJNI e)
		{
			WDHF_Contexte.getInstance().setErreur(e);
			return false;
		}
	}

	/**
	 * Saves the current record, none before the first read, and the order of the read: the item's one after a
	 * search.
	 *
	 * @return The identifier WDHF_Manager.restorePosition takes
	 */
	public int savePosition(Column rubrique)
	{
		// Copied now, so a later read does not change what is restored.
		final String sql = lecture;
		final String[] arguments = valeurs;
		final int position = cursor != null ? cursor.getPosition() : -1;
		return WDHF_Manager.sauverPosition(new Runnable()
		{
			@Override
			public void run()
			{
				// Restoring runs the read again and goes back to the same number. Records added or
				// removed since then shift what it points to.
				lire(sql, arguments, position);
			}
		});
	}
}
