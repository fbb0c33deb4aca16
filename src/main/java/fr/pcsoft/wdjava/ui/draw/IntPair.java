package fr.pcsoft.wdjava.ui.draw;

/**
 * Utilisée pour contenir un couple de 2 entiers.<br>
 */
public final class IntPair
{
	private static final String	SEPARATOR;			// $NON-NLS-1$;

	static
	{
		final char[] chars = "".toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 0x77;
		}
		final int length = chars.length;
		for (int i = 0; length > i; i++)
		{
			final char c = chars[i];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 102;
					break;
				case 1:
					key = 44;
					break;
				case 2:
					key = 1;
					break;
				case 3:
					key = 23;
					break;
				default:
					key = 119;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		SEPARATOR = new String(chars).intern();
	}

	/**
	 * La première valeur.
	 */
	public int first = 0;
	/**
	 * La deuxième valeur.
	 */
	public int second = 0;

	/**
	 * Constructeur de la classe.<br>
	 * @param unPremier
	 *           Le premier entier à stocker.
	 * @param unDeuxieme
	 *           Le deuxième entier à stocker.
	 */
	public IntPair(int unPremier, int unDeuxieme)
	{
		first = unPremier;
		second = unDeuxieme;
	}

	/**
	 * Permet de récupérer le second entier du couple.<br>
	 * @return {@link #second}
	 */
	public final int getSecond()
	{
		return second;
	}

	/**
	 * Retourne le premier entier du couple.<br>
	 * @return {@link #first}
	 */
	public final int getFirst()
	{
		return first;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override()
	public final String toString()
	{
		return String.valueOf(first) + SEPARATOR + second;
	}
}
