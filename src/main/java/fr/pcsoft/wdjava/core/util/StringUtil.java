package fr.pcsoft.wdjava.core.util;

/**
 * Older string helpers, kept for their callers; the work is done by StringUtils.
 */
public final class StringUtil
{
	public static boolean isEmpty(String s)
	{
		return StringUtils.isEmpty(s);
	}

	public static String normalize(String s)
	{
		return StringUtils.normalize(s);
	}

	public static String replace(String s, String what, String by)
	{
		return StringUtils.replace(s, what, by);
	}

	/**
	 * @return The text with %1 replaced by the first argument, %2 by the second, and so on
	 */
	public static String formatArgs(String s, String[] args)
	{
		for (int i = args.length; i > 0; i--)
			s = replace(s, "%" + i, args[i - 1]);
		return s;
	}
}
