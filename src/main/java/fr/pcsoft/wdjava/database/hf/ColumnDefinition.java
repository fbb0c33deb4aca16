package fr.pcsoft.wdjava.database.hf;

import java.util.Collections;
import java.util.Map;

import fr.pcsoft.wdjava.database.hf.sql.AbstractSqlBuilder;

/**
 * The description of an item of a data file, as the SQL builders create it. An item has no key, default value or
 * constraint unless its definition says so.
 */
public interface ColumnDefinition
{
	/**
	 * @param quoted True for the name as an SQL identifier of the builder
	 */
	String getName(boolean quoted, AbstractSqlBuilder builder);

	/**
	 * @return The item's type: 2 and 39 text (long text above 256 characters), 28 text of a given size, ...
	 */
	int getType();

	default int getSize()
	{
		// 0: no size is given.
		return 0;
	}

	default Object getDefaultValue()
	{
		// null: the item has no default value.
		return null;
	}

	default boolean hasNullConstraint()
	{
		return false;
	}

	/**
	 * @return True for a composite key: its components are items, it is no column itself
	 */
	default boolean isComposite()
	{
		// A composite key is written from its components, not as a column of its own.
		return false;
	}

	/**
	 * @return The items of a composite key by name, in order
	 */
	default Map<String, ColumnDefinition> getComponents()
	{
		return Collections.emptyMap();
	}

	default boolean isPrimaryKey()
	{
		return false;
	}

	/**
	 * @return True for a unique key that becomes the primary key when the data file declares none
	 */
	default boolean isCandidateKey()
	{
		return false;
	}

	/**
	 * @return 1 for a unique key, 2 for a key with duplicates, 0 otherwise
	 */
	default int getKeyKind()
	{
		// Kind 1 makes IndexStatementBuilder write a unique index; kinds 0 and 2 give a plain one.
		return 0;
	}

	default boolean isIndexed()
	{
		return false;
	}
}
