package fr.pcsoft.wdjava.database.hf;

/**
 * An item of a data file.
 */
public class Column extends HFItem implements ColumnSource
{
	public Column(Table table, String nom, int indice)
	{
		super(table, nom, indice);
	}
}
