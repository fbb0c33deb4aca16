package fr.pcsoft.wdjava.ui.svg;

/**
 * Valeur constante d'un element SVG
 */
interface SvgConstantBase
{
	/**
	 * An interface field is static and final: ZERO is one instance shared by every user.
	 */
	SvgConstant ZERO = new SvgConstant(0);

	void release();
}
