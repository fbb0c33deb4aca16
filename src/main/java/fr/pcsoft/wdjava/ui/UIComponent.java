package fr.pcsoft.wdjava.ui;

/**
 * What every control and window offers the runtime.
 */
public interface UIComponent
{
	String _getNom();

	void prendreFocus();

	/**
	 * By default a component is not a window; a window must override this.
	 */
	default boolean isFenetre()
	{
		return false;
	}

	/**
	 * @return The window holding this component, or null
	 */
	default UIComponent getFenetreMere()
	{
		return null;
	}

	/**
	 * @return This component as the given type, or null when it is not of that type
	 */
	<T> T checkType(Class<T> type);
}
