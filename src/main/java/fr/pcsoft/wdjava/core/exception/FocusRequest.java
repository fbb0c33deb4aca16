package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.ui.UIComponent;

final class FocusRequest implements Runnable
{
	final FocusError owner;
	final UIComponent component;

	FocusRequest(FocusError E, UIComponent C)
	{
		super();
		owner = E;
		component = C;
	}

	@Override
	public final void run()
	{
		component.prendreFocus();
	}
}
