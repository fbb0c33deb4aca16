package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.ui.champs.ChampBase;

/**
 * A running piece of code: the control (or window) it belongs to and the number of its event.
 */
public final class ContextEntry
{
	/**
	 * May be null: WindowClosedException allows for an entry with no control.
	 */
	private final ChampBase champ;
	private final int type;

	public ContextEntry(ChampBase champ, int type)
	{
		this.champ = champ;
		this.type = type;
	}

	public ChampBase getChamp()
	{
		return champ;
	}

	public int getType()
	{
		return type;
	}
}
