package fr.pcsoft.wdjava.ui.svg;

/**
 * Element SVG donnant acces au groupe qui porte sa matrice
 */
interface SvgMatrixProvider
{
	SvgGroup getGroup();
}
