package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.database.hf.sql.AbstractSqlBuilder;

/**
 * Writes the statement that indexes an item of a data file.
 */
public final class IndexStatementBuilder
{
	/**
	 * @return The statement creating the index TABLE_ITEM on the item, unique for a unique key
	 */
	public static String build(TableDefinition table, ColumnDefinition column)
	{
		AbstractSqlBuilder builder = table.getSqlBuilder();
		// Plain names are used here, so table Client and item Nom give the index Client_Nom,
		// quoted once as a whole.
		String index = table.getName(false, null) + '_' + column.getName(false, null);
		return (column.getKeyKind() == 1 ? "CREATE UNIQUE INDEX " : "CREATE INDEX ")
				+ (builder != null ? builder.quoteIdentifier(index) : index)
				+ " ON " + table.getName(true, builder) + " (" + column.getName(true, builder) + ")";
	}
}
