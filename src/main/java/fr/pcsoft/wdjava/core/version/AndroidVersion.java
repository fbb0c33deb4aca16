package fr.pcsoft.wdjava.core.version;

/**
 * The Android versions the runtime tests, with their API level.
 */
public enum AndroidVersion
{
	/**
	 * The numbers are API levels, comparable with Build.VERSION.SDK_INT; the ordinals are not.
	 */
	ECLAIR(5), HONEYCOMB(11), ICE_CREAM_SANDWICH(14), JELLY_BEAN(16), JELLY_BEAN_MR1(17), KIT_KAT(19), LOLLIPOP(21);

	private final int numero;

	AndroidVersion(int numero)
	{
		this.numero = numero;
	}

	public int getNumero()
	{
		return numero;
	}
}
