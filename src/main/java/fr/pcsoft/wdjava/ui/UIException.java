package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.core.exception.FrameworkException;

/**
 * An error of the user interface (drawing, images).
 */
public class UIException extends FrameworkException
{
	public UIException(String message)
	{
		// Carries only a message; no constructor takes a detail.
		super(message);
	}
}
