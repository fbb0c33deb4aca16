package fr.pcsoft.wdjava.database.hf;

import java.util.Map;

import fr.pcsoft.wdjava.database.hf.sql.AbstractSqlBuilder;

/**
 * The description of a data file, as the SQL builders create it.
 */
public interface TableDefinition
{
	/**
	 * @param quoted True for the name as an SQL identifier of the builder
	 */
	String getName(boolean quoted, AbstractSqlBuilder builder);

	/**
	 * @return The items by name, in order
	 */
	Map<String, ? extends ColumnDefinition> getColumns();

	/**
	 * @return The builder that writes the data file's values, or null
	 */
	AbstractSqlBuilder getSqlBuilder();

	default boolean hasDeclaredPrimaryKey()
	{
		// Only each column's own isPrimaryKey counts; a candidate key is not a declared one.
		for (ColumnDefinition column : getColumns().values())
			if (column.isPrimaryKey())
				return true;
		return false;
	}
}
