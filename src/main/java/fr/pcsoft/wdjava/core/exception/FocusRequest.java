/*
 * Runnable that FocusError.restoreFocus posts to the UI thread; when it runs, it calls
 * prendreFocus on the component it was given.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.ui.UIComponent;

final class FocusRequest implements Runnable
{
	final FocusError owner;
	final UIComponent component;

	FocusRequest(FocusError owner, UIComponent component)
	{
		super();
		this.owner = owner;
		this.component = component;
	}

	@Override
	public final void run()
	{
		component.prendreFocus();
	}
}
