package fr.pcsoft.wdjava.core.util;

/**
 * Lists held in one string, their items separated by commas.
 */
public final class StringListUtils
{
	/**
	 * @return The items of the list, without the spaces around them
	 */
	public static String[] split(String liste)
	{
		// A blank list gives one empty item, not an empty array.
		return liste.trim().split("\\s*,\\s*");
	}
}
