/*
 * Error carrying a control that restoreFocus gives focus back to. It calls prendreFocus directly,
 * or posts a FocusRequest through UiThreadHelper.runOnUiThread when the current WDAppelContexte
 * reports that the component needs the UI thread. It prints no stack trace, prints one fixed line
 * to a PrintStream and returns a fixed message. After clearComponent, restoreFocus does nothing.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.ui.UIComponent;
import fr.pcsoft.wdjava.ui.draw.UiThreadHelper;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * <p>
 * Erreur portant un contrôle auquel redonner le focus.
 * </p>
 */
public final class FocusError extends Error
{
	private static final String[]	strings	= new String[] {
			decodeString(toCharArray("")), decodeString(toCharArray("")) }; //$NON-NLS-1$ //$NON-NLS-2$

	private UIComponent				component;

	public FocusError(UIComponent component)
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
		s.println(strings[0]);
	}

	@Override
	public final void printStackTrace(PrintWriter s)
	{
	}

	/**
	 * Redonne le focus au contrôle, directement ou via le thread UI.
	 */
	public final void restoreFocus()
	{
		// Without a component, for example after clearComponent, there is nothing to focus.
		if (component != null)
		{
			if (!WDAppelContexte.getContexte().requiresUiThread(component)
					&& !WDAppelContexte.getContexte().requiresUiThread(component))
			{
				component.prendreFocus();
			}
			else
			{
				// FocusRequest keeps its own reference to the component, so a later clearComponent
				// does not stop a request that was already posted.
				UiThreadHelper.runOnUiThread(new FocusRequest(this, component));
			}
		}
	}

	/**
	 * On oublie la référence au contrôle
	 */
	public final void clearComponent()
	{
		component = null;
	}

	@Override
	public final String getMessage()
	{
		return strings[1];
	}

	/**
	 * XORs each char with one of five key chars picked by index mod 5 and interns the result.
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
					xorChar = 'O';
					break;
				case 1:
					xorChar = ']';
					break;
				case 2:
					xorChar = ';';
					break;
				case 3:
					xorChar = 16;
					break;
				default:
					xorChar = 2;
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
			stringChars[0] = (char) (stringChars[0] ^ 2);
		}
		return stringChars;
	}
}
