package fr.pcsoft.wdjava.ui;

/**
 * What every control and window offers the runtime.
 */
public interface UIComponent
{
	String _getNom();

	void prendreFocus();
}
