/*
 * Checked exception that stores an AndroidVersion and gets its text from Messages.getDialogMessage
 * with a fixed key when the message it receives is empty. The public constructor passes an empty
 * message to the private one, so the text comes from that fallback. The key is decoded once at
 * class load by decodeString.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.util.StringUtils;

public final class ContextException extends FrameworkException
{
	private static final String	strings	= decodeString(
												toCharArray(""));				//$NON-NLS-1$

	/**
	 * Set at construction; no method in this class reads it back.
	 */
	private AndroidVersion		info	= null;

	public ContextException(AndroidVersion version)
	{
		this("", version); //$NON-NLS-1$
	}

	// Sans message explicite, le message par défaut est utilisé
	private ContextException(String message, AndroidVersion info)
	{
		super(StringUtils.isEmpty(message) ? Messages.getDialogMessage(strings) : message);
		this.info = info;
	}

	/**
	 * XORs each char with one of five key chars picked by index mod 5, so a five-char input uses
	 * each key once; the result is interned.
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
					xorChar = 25;
					break;
				case 1:
					xorChar = '*';
					break;
				case 2:
					xorChar = '#';
					break;
				case 3:
					xorChar = '(';
					break;
				default:
					xorChar = '`';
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
			stringChars[0] = (char) (stringChars[0] ^ 96);
		}
		return stringChars;
	}
}
