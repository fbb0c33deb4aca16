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
		// NFD splits é into e and a combining accent, and \p{M} removes the accent.
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
	}

	/**
	 * @return The text with every occurrence of what replaced by by
	 */
	public static String replace(String s, String what, String by)
	{
		if (isEmpty(s) || isEmpty(what))
			return s;
		// A null replacement removes the occurrences. An empty s or what returns s unchanged.
		return s.replace(what, by != null ? by : "");
	}

	/**
	 * @return The check digit (Luhn key, as in SIREN and SIRET numbers) of the digits of s
	 */
	public static char checkDigit(String s)
	{
		int sum = 0;
		// Weights alternate 2, 1, 2... starting from the rightmost digit, since the key goes to
		// its right.
		for (int i = s.length() - 1, w = 2; i >= 0; i--, w = 3 - w)
		{
			int d = Character.digit(s.charAt(i), 10) * w;
			// A doubled digit above 9 counts as its digit sum, e.g. 7*2 = 14 counts as 5.
			sum += d > 9 ? d - 9 : d;
		}
		// Example: the digits 7992739871 sum to 67, so the key is (10 - 7) % 10 = 3.
		return (char) ('0' + (10 - sum % 10) % 10);
	}

	/**
	 * @return s with each character found in from replaced by the character at the same place in to (dropped when to is shorter)
	 */
	public static String translate(String s, String from, String to)
	{
		if (isEmpty(s) || isEmpty(from))
			return s;
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// For a character repeated in from, only its first place counts.
			int k = from.indexOf(c);
			if (k < 0)
				sb.append(c);
			else if (to != null && k < to.length())
				sb.append(to.charAt(k));
		}
		return sb.toString();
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
