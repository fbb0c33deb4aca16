package fr.pcsoft.wdjava.ui.svg;

/**
 * Erreur levee par un element SVG qui refuse une valeur
 */
final class SvgException
		extends
		Exception
{
	/**
	 * Package-private: only this package can raise it.
	 */
	SvgException(String message)
	{
		super(message);
	}
}
