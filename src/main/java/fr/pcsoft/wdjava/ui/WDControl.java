package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A control or window of the application's code.
 */
public abstract class WDControl extends WDObjet implements UIComponent
{
	@Override
	public boolean isObjetAPCode()
	{
		// Every control and window of this class counts as an object of application code.
		return true;
	}
}
