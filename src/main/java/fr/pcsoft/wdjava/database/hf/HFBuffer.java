package fr.pcsoft.wdjava.database.hf;

/**
 * A source whose current record is held in a buffer: a data file.
 */
public abstract class HFBuffer extends HFSource
{
	/**
	 * The name is the data file's name, as getName returns it.
	 */
	protected HFBuffer(String nom)
	{
		super(nom);
	}
}
