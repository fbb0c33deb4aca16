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

	public static String substitute(String s, String what, String by)
	{
		// Same as replace; both names are kept for their callers.
		return StringUtils.replace(s, what, by);
	}

	/**
	 * @return s with each {i} replaced by args[i]
	 */
	public static String formatArgs(String s, String[] args)
	{
		// Replacements are made in order, so a {1} brought in by args[0] is replaced in turn. A
		// null s stays null.
		for (int i = 0; s != null && i < args.length; i++)
			s = StringUtils.replace(s, "{" + i + "}", args[i]);
		return s;
	}
}
