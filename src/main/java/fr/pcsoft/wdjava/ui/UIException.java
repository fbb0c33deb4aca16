package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.core.exception.FrameworkException;

/**
 * Error of a drawing or display operation, with its message.
 */
public class UIException extends FrameworkException
{
	public UIException(String message)
	{
		super(message);
	}
}
