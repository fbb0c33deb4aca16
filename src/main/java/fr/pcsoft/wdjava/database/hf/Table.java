package fr.pcsoft.wdjava.database.hf;

/**
 * A data file of the analysis, opened: its items are its columns.
 */
public class Table extends HFBuffer implements TableSource
{
	public Table(String nom, String[] rubriques)
	{
		super(nom);
		for (int i = 0; i < rubriques.length; i++)
			ajouterItem(new Column(this, rubriques[i], i));
	}

	public Column getColumn(String nom)
	{
		return (Column) getItem(nom);
	}
}
