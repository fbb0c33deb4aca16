package fr.pcsoft.wdjava.ui.svg;

/**
 * Element SVG dessinable
 */
abstract class SvgElement
		extends
		SvgNode
{
}
