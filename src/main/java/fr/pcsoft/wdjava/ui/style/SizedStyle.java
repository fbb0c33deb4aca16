/*
 * Holds a colour, a style attribute and an Integer size at indexes 2, 4 and 6. Other indexes are
 * forwarded to BaseStyle.
 */
package fr.pcsoft.wdjava.ui.style;

public class SizedStyle extends BaseStyle {
	private fr.pcsoft.wdjava.ui.attribute.StyleAttribute attribute = null;
	private fr.pcsoft.wdjava.ui.color.ArgbColor color = null;
	/**
	 * Starts at 0, but reset sets it to null, so index 6 then reads null.
	 */
	private java.lang.Integer size = new Integer( 0 );

	public Object readProperty(int index) {
		Object ret;
		switch (index) {

			case 2:
				ret = color;
				break;
			case 4:
				ret = attribute;
				break;
			case 6:
				ret = size;
				break;

			default:
				ret = super.readProperty( index );
				break;
		}
		return ret;
	}

	public void setProperty(int i, Object p_param) {
		switch (i) {

			case 2:
				color = (fr.pcsoft.wdjava.ui.color.ArgbColor) p_param;
				break;
			case 4:
				attribute = (fr.pcsoft.wdjava.ui.attribute.StyleAttribute) p_param;
				break;
			case 6:
				size = (java.lang.Integer) p_param;
				break;

			default:
				super.setProperty( i, p_param );
				break;
		}
	}

	/**
	 * BorderStyle calls this before clearing its own border.
	 */
	public void reset() {
		attribute = null;
		color = null;
		size = null;
	}

}
