package fr.pcsoft.wdjava.core;

/**
 * The value of a variable that has not been allocated yet.
 */
public final class WDVarNonAllouee extends WDObjet
{
	/**
	 * The one instance; the constructor is private, so compare to it by identity.
	 */
	public static final WDVarNonAllouee ref = new WDVarNonAllouee();

	private WDVarNonAllouee()
	{
	}
}
