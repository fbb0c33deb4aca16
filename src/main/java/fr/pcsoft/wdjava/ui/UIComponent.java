package fr.pcsoft.wdjava.ui;

/**
 * What every control and window offers the runtime.
 */
public interface UIComponent
{
	String _getNom();

	void prendreFocus();

	/**
	 * @return This component as the given type, or null when it is not of that type
	 */
	<T> T checkType(Class<T> type);
}
