package fr.pcsoft.wdjava.core.util;

import java.io.IOException;
import java.text.Normalizer;

/**
 * String helpers of the runtime.
 */
public final class StringUtils
{
	public static boolean isEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	/**
	 * @return The text without its accents (é gives e)
	 */
	public static String normalize(String s)
	{
		if (s == null)
			return null;
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
	}

	/**
	 * @return The text with every occurrence of what replaced by by
	 */
	public static String replace(String s, String what, String by)
	{
		if (isEmpty(s) || isEmpty(what))
			return s;
		return s.replace(what, by != null ? by : "");
	}

	/**
	 * @return The Base64 form of the data
	 */
	public static byte[] encodeBase64(byte[] data) throws IOException
	{
		return Base64Encoder.encode(data);
	}

	/**
	 * @return The data of its Base64 form
	 */
	public static byte[] decodeBase64(byte[] base64)
	{
		return Base64Decoder.decode(base64);
	}
}
