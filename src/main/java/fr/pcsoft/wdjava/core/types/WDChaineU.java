package fr.pcsoft.wdjava.core.types;

/**
 * A Unicode string value.
 */
public class WDChaineU extends WDChaine
{
	/**
	 * It handles its value exactly as WDChaine does; only getNomType gives its own name.
	 */
	public WDChaineU()
	{
		super();
	}

	public WDChaineU(String valeur)
	{
		super(valeur);
	}
}
