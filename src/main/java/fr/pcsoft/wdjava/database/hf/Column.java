package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.database.hf.sql.AbstractSqlBuilder;

/**
 * An item of a data file. The stand-in's analysis names the items only: each is text, kept as it is written,
 * with no key, default value or constraint.
 */
public class Column extends HFItem implements ColumnSource, ColumnDefinition
{
	public Column(Table table, String nom, int indice)
	{
		super(table, nom, indice);
	}

	@Override
	public String getName(boolean quoted, AbstractSqlBuilder builder)
	{
		// Without a builder, the name is returned unquoted even when quoted is asked.
		return quoted && builder != null ? builder.quoteIdentifier(getName()) : getName();
	}

	@Override
	public int getType()
	{
		// Type 2 is text, as ColumnDefinition.getType lists it.
		return 2;
	}

	public boolean isVirtual()
	{
		return false;
	}

	public boolean isAutoIncrement()
	{
		return false;
	}

	public boolean isNullable()
	{
		return true;
	}

	public boolean isOptional()
	{
		return true;
	}
}
