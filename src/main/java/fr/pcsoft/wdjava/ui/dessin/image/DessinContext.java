/*
 * Holds a font style, two brushes and two layers as public fields, all null until set.
 */
package fr.pcsoft.wdjava.ui.dessin.image;

import fr.pcsoft.wdjava.ui.font.FontStyle;

public final class DessinContext {
	public FontStyle color = null;
	public Brush	brush		= null;
	public Brush	secondBrush	= null;
	public Layer	layer		= null;
	public Layer	secondLayer	= null;
}
