package fr.pcsoft.wdjava.ui.svg;

/**
 * Longueur SVG affectee a un element
 */
final class SvgLength
{
	/**
	 * A new length is 0 and has no owner.
	 */
	float value = 0;

	SvgNode owner = null;
}
