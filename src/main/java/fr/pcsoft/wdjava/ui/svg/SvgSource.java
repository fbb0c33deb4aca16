package fr.pcsoft.wdjava.ui.svg;

/**
 * Element SVG pouvant etre repris par un autre
 */
interface SvgSource
{
}
