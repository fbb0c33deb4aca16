package fr.pcsoft.wdjava.ui.style;

public interface StyleAccessor {

	/**
	 * Assign a property value to a given item
	 * @param index
	 *            The index of the property to set
	 * @param p_param
	 *            Value of the property to set
	 */
	public void setProperty(int index, Object p_param);

	/**
	 * Returns the property value of a given item
	 * @param index
	 *            The index of the property to get
	 * @return Value of the property
	 */
	public Object getProperty(int index);

	public void reset();
}
