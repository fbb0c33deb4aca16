package fr.pcsoft.wdjava.ui.svg;

/**
 * Valeur entiere constante d'un element SVG
 */
final class SvgConstant
		implements
		SvgConstantBase
{
	int value = 0;

	@Override
	public void release()
	{
	}

	SvgConstant(int value)
	{
		this.value = value;
	}

	public static final SvgConstant of(int value)
	{
		// la valeur 0 est partagee
		return value == 0 ? SvgConstantBase.ZERO : new SvgConstant(value);
	}

	final int getValue()
	{
		return value;
	}

}
