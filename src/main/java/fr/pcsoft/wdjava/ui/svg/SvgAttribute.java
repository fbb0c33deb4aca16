package fr.pcsoft.wdjava.ui.svg;

/**
 * Attributs SVG lus par les elements
 */
enum SvgAttribute
{
	/**
	 * The constant names are the SVG attribute names, and SvgNode logs them as they are.
	 */
	x, y, width, height, href, cx, cy, fx, fy, x1, x2, y1, rx, ry, d, pathLength, points, offset
}
