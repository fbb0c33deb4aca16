/*
 * Holds an int that starts at 0; getInt and getString read the field directly rather than parsing
 * text.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * An integer value; a new one is 0.
 */
public class WDEntier extends WDObjet
{
	private int valeur;

	public WDEntier()
	{
		this(0);
	}

	public WDEntier(int valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public int getInt()
	{
		return valeur;
	}

	@Override
	public String getString()
	{
		return String.valueOf(valeur);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		this.valeur = valeur != null ? valeur.getInt() : 0;
	}

	@Override
	public void setValeur(String valeur)
	{
		// Text goes through WDObjet.getInt, which trims it, parses it as a double and truncates:
		// "3.9" gives 3, while null or unparsable text gives 0.
		this.valeur = new WDChaine(valeur).getInt();
	}

	public void setValeur(int valeur)
	{
		this.valeur = valeur;
	}
}
