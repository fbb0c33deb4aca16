package fr.pcsoft.wdjava.ui.champs.fenetre;

import fr.pcsoft.wdjava.ui.champs.ChampBase;

/**
 * A window shown by its own activity.
 */
public abstract class Fenetre extends WindowBase
{
	@Override
	public final boolean isFenetre()
	{
		// Final: no subclass can report that it is not a window.
		return true;
	}

	/**
	 * @return The control the focus goes to after the one that has it, or null
	 */
	public abstract ChampBase getChampNavigableSuivant();
}
