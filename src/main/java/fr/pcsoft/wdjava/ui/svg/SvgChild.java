package fr.pcsoft.wdjava.ui.svg;

/**
 * Element SVG pouvant etre ajoute a un autre
 */
interface SvgChild
{
}
