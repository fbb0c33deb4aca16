/*
 * Error that carries the UI component it was raised for, which a handler reads back with
 * getComponent. The no-argument and PrintWriter forms of printStackTrace print nothing, the
 * PrintStream form prints one fixed line, and getMessage returns a second fixed string, both
 * decoded once at class load.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.ui.UIComponent;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class ComponentError extends Error
{
	private static final String[]	strings		= new String[] {
			decodeString(toCharArray("")), decodeString(toCharArray("")) }; //$NON-NLS-1$ //$NON-NLS-2$

	private UIComponent				component	= null;

	public ComponentError(UIComponent component)
	{
		this.component = component;
	}

	@Override
	public final void printStackTrace()
	{
	}

	@Override
	public final void printStackTrace(PrintStream s)
	{
		// Juste un petit message
		s.println(strings[1]);
	}

	@Override
	public final void printStackTrace(PrintWriter s)
	{
	}

	@Override
	public final String getMessage()
	{
		return strings[0];
	}

	public final UIComponent getComponent()
	{
		return component;
	}

	/**
	 * XORs each char with one of five key chars chosen by index mod 5, so index 7 uses the third
	 * key, and returns the interned result.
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
					xorChar = 'J';
					break;
				case 1:
					xorChar = 't';
					break;
				case 2:
					xorChar = '/';
					break;
				case 3:
					xorChar = 'Y';
					break;
				default:
					xorChar = '\t';
					break;
			}
			encryptedString[i] ^= xorChar;
		}
		return new String(encryptedString).intern();
	}

	/**
	 * A one-char input gets one extra XOR here before decodeString runs.
	 */
	private static char[] toCharArray(String data)
	{
		char stringChars[] = data.toCharArray();
		if (stringChars.length == 1)
		{
			stringChars[0] = (char) (stringChars[0] ^ 9);
		}
		return stringChars;
	}
}
