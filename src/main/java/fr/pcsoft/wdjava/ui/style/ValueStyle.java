/*
 * Adds an Integer value at index 10 to ElementStyle's colours and attribute. reset clears the
 * parent's fields first, then the value.
 */
package fr.pcsoft.wdjava.ui.style;

public final class ValueStyle extends ElementStyle {

	private Integer value = null;

	public final Object readProperty(int index) {
		Object ret;
		switch (index) {
		case 10:
			ret = this.value;
			break;
		default:
			ret = super.readProperty( index );
			break;
		}
		return ret;
	}

	public final void setProperty(int i, Object p_param) {
		switch (i) {
		case 10:
			// A value that is not an Integer throws ClassCastException.
			this.value = (Integer) p_param;
			break;
		default:
			super.setProperty( i, p_param );
			break;
		}
	}

	public final void reset() {
		super.reset();

		this.value = null;
	}

}
