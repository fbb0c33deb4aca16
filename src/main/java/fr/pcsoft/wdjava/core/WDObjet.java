package fr.pcsoft.wdjava.core;

/**
 * Base of every value the generated code handles: variables, controls, windows, data items.
 */
public abstract class WDObjet
{
	/**
	 * @return The value as text
	 */
	public String getString()
	{
		return "";
	}

	/**
	 * @return The value held by this object; a plain value is its own value
	 */
	public WDObjet getValeur()
	{
		return this;
	}

	public void setValeur(WDObjet valeur)
	{
		// A null value sets the empty string.
		setValeur(valeur != null ? valeur.getString() : "");
	}

	public void setValeur(String valeur)
	{
	}

	public int getInt()
	{
		try
		{
			// The text is read as a decimal and truncated toward zero: "3.9" gives 3 and "-3.9"
			// gives -3. Text that is not a number gives 0, and values past the int range stop at
			// Integer.MAX_VALUE or MIN_VALUE.
			return (int) Double.parseDouble(getString().trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	public boolean isChaine()
	{
		return false;
	}

	/**
	 * @return This object as the given type, or null when it is not of that type
	 */
	public <T> T checkType(Class<T> type)
	{
		return type.isInstance(this) ? type.cast(this) : null;
	}

	/**
	 * @return True for the objects of the application's code (controls, windows)
	 */
	public boolean isObjetAPCode()
	{
		return false;
	}

	public String getNomType()
	{
		return getClass().getSimpleName();
	}

	/**
	 * @return The member of that name, or null when this object has none
	 */
	public WDObjet getMember(String nom)
	{
		return null;
	}

	public boolean opEgal(Object valeur)
	{
		// Compared by text; any other value goes through String.valueOf, so null compares as
		// "null".
		return getString().equals(valeur instanceof WDObjet ? ((WDObjet) valeur).getString() : String.valueOf(valeur));
	}

	@Override
	public String toString()
	{
		return getString();
	}
}
