/*
 * Adds a border object, its colour and an enabled flag at indexes 1, 3 and 5, on top of
 * SizedStyle's colour, attribute and size at 2, 4 and 6.
 */
package fr.pcsoft.wdjava.ui.style;

public final class BorderStyle extends SizedStyle {
	private fr.pcsoft.wdjava.ui.cadre.Border border = null;
	private boolean enabled = Boolean.FALSE;

	public BorderStyle() {
		enabled = Boolean.FALSE;
		border = null;
	}

	public final Object readProperty(int index) {
		Object ret;
		switch (index) {

			case 1:
				ret = border;
				break;
			case 3:
				// Builds a fresh ArgbColor from the border's current colour on every read, so the
				// returned object is not kept in this style.
				ret = border != null ? new fr.pcsoft.wdjava.ui.color.ArgbColor( border.getColor() ) : null;
				break;
			case 5:
				ret = enabled;
				break;

			default:
				ret = super.readProperty( index );
				break;
		}
		return ret;
	}

	public final void setProperty(int i, Object p_param) {
		switch (i) {

			case 1:
				border = (fr.pcsoft.wdjava.ui.cadre.Border) p_param;
				break;
			case 3:
				// The colour is written into the current border object, not stored in this style.
				border.setColor( ( (fr.pcsoft.wdjava.ui.color.ArgbColor) p_param ).getArgb() );
				break;
			case 5:
				enabled = ( (Boolean) p_param ).booleanValue();
				break;

			default:
				super.setProperty( i, p_param );
				break;
		}
	}

	/**
	 * Clears the inherited fields first, then calls release on the border before dropping it.
	 */
	public final void reset() {
		super.reset();

		if (border != null) {
			if (border instanceof fr.pcsoft.wdjava.ui.cadre.Border)
				border.release();
			border = null;
		}
	}

}
