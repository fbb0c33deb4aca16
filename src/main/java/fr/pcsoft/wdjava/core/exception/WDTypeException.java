/*
 * Checked exception built with an empty message that holds a WDObjet, and whose describeObject
 * builds a localized text about that object through Messages. A table of twenty strings is decoded
 * at class load, and describeObject reads an assertion text and message keys from it by index.
 * When no object is held, describeObject returns an empty string.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.ui.UIComponent;

public final class WDTypeException extends FrameworkException
{
	private static final String[] strings = new String[] {
			decodeString(
					toCharArray("")),
			decodeString(toCharArray("") //$NON-NLS-1$
					),
			decodeString(toCharArray("") //$NON-NLS-1$
					),
			decodeString(toCharArray("") //$NON-NLS-1$
					),
			decodeString(toCharArray("") //$NON-NLS-1$
					),
			decodeString(toCharArray("") //$NON-NLS-1$
					),
			decodeString(toCharArray("") //$NON-NLS-1$
					),
			decodeString(toCharArray("") //$NON-NLS-1$
					),
			decodeString(toCharArray("") //$NON-NLS-1$
					),
			decodeString(toCharArray("") //$NON-NLS-1$
					),
			decodeString(toCharArray("") //$NON-NLS-1$
					),
			decodeString(toCharArray("") //$NON-NLS-1$
					),
			decodeString(toCharArray("") //$NON-NLS-1$
					),
			decodeString(toCharArray("") //$NON-NLS-1$
					),
			decodeString(toCharArray("") //$NON-NLS-1$
					),
			decodeString(toCharArray("") //$NON-NLS-1$
					),
			decodeString(toCharArray("") //$NON-NLS-1$
					),
			decodeString(toCharArray("") //$NON-NLS-1$
					),
			decodeString(toCharArray("") //$NON-NLS-1$
					),
			decodeString(toCharArray("") //$NON-NLS-1$
					) };

	private WDObjet	object	= null;

	public WDTypeException(WDObjet aObjet)
	{
		super(""); //$NON-NLS-1$
		object = aObjet;
	}

	public final String describeObject()
	{
		// This is only a debug check; execution continues, and the null case below returns the
		// empty message.
		DebugLog.assertTrue(object != null, strings[14]);

		String message = ""; //$NON-NLS-1$
		if (object != null)
		{
			// When isObjetAPCode is false, the key at index 18 is filled with the type name and an
			// alternate message; otherwise the key at index 4 gets the component name and the type
			// name.
			if (!object.isObjetAPCode())
			{
				message = Messages.getDialogMessageWithTwoArgs(
						strings[18],
						object.getNomType(),
						Messages.getAlternateMessage(strings[9]));
			}
			else
			{
				// The cast requires that any object whose isObjetAPCode is true is a UIComponent;
				// any other such object makes this throw ClassCastException.
				message = Messages.getDialogMessageWithTwoArgs(
						strings[4],
						((UIComponent) object)._getNom(),
						object.getNomType());
			}
		}
		return message;
	}

	/**
	 * XORs each char with one of five key chars picked by index mod 5 and interns the result, so
	 * equal texts share one instance.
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
					xorChar = 's';
					break;
				case 1:
					xorChar = 'a';
					break;
				case 2:
					xorChar = 2;
					break;
				case 3:
					xorChar = 'M';
					break;
				default:
					xorChar = '6';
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
			stringChars[0] = (char) (stringChars[0] ^ 54);
		}
		return stringChars;
	}
}
