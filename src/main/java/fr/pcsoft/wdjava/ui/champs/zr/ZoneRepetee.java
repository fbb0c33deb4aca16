package fr.pcsoft.wdjava.ui.champs.zr;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.list.ListControl;

/**
 * A looper as the lists bound to HF fill it: a row of values for each record.
 */
public interface ZoneRepetee extends ListControl
{
	/**
	 * @return The values of the looper's attributes in the current record of its source
	 */
	WDObjet[] getValeurCelluleLiaisonFichier();
}
