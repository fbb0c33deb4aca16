/*
 * Error with no state whose printStackTrace prints nothing in its no-argument and PrintWriter
 * forms and one fixed line in its PrintStream form. getMessage returns a second fixed string, and
 * both strings are decoded once at class load.
 */
package fr.pcsoft.wdjava.core.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class SilentError extends Error
{
	private static final String[]	strings	= new String[] {
			decodeString(toCharArray("")),
			decodeString(toCharArray("") //$NON-NLS-1$
					) };

	@Override
	public final void printStackTrace()
	{
	}

	@Override
	public final void printStackTrace(PrintStream s)
	{
		// Juste un petit message
		s.println(strings[0]);
	}

	@Override
	public final void printStackTrace(PrintWriter s)
	{
	}

	@Override
	public final String getMessage()
	{
		return strings[1];
	}

	/**
	 * XORs each char with one of five key chars picked by index mod 5, so index 5 reuses the first
	 * key; the result is interned.
	 */
	private static String decodeString(char[] encryptedString)
	{
		int i = 0;
		for (int iLen = encryptedString.length; iLen > i; i++)
		{
			char xorChar = 0;
			switch (i % 5)
			{
				case 0:
					xorChar = '\\';
					break;
				case 1:
					xorChar = '\"';
					break;
				case 2:
					xorChar = 62;
					break;
				case 3:
					xorChar = 'd';
					break;
				default:
					xorChar = '\f';
					break;
			}
			encryptedString[i] ^= xorChar;
		}
		return new String(encryptedString).intern();
	}

	/**
	 * A one-char input gets one extra XOR here before decodeString.
	 */
	private static char[] toCharArray(String data)
	{
		char stringChars[] = data.toCharArray();
		if (stringChars.length == 1)
		{
			stringChars[0] = (char) (stringChars[0] ^ 12);
		}
		return stringChars;
	}
}
