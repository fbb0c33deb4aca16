package fr.pcsoft.wdjava.ui.cadre;

/**
 * Cadre (bordure) d'un element : sa couleur
 */
public class Border {
	private int color = 0;

	public int getColor() {
		return color;
	}

	public void setColor(int argb) {
		color = argb;
	}

	/**
	 * Back to 0, the colour of a new border.
	 */
	public void release() {
		color = 0;
	}
}
