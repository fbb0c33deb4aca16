package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Finds the application's objects by their name.
 */
public final class WDIndirection
{
	/**
	 * @param nom The name of a control of the current window
	 * @param type The kinds of object looked for
	 * @return The control, or null when the current window has none of that name
	 */
	public static WDObjet get2(String nom, int type)
	{
		// The current window may be null; the cast lets null through, and then null is returned.
		WDFenetre fenetre = (WDFenetre) WDAppelContexte.getContexte().getCurrentWindow();
		return fenetre != null ? fenetre.getChamp(nom) : null;
	}
}
