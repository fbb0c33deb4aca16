/*
 * Passes its message up to FrameworkException, its parent class.
 */
package fr.pcsoft.wdjava.core.exception;

public final class NotFoundException extends FrameworkException
{
	public NotFoundException(String message)
	{
		super(message);
	}
}
