/*
 * Abstract checked exception that keeps an optional detail string beside the message; the
 * one-argument constructor leaves detail null.
 */
package fr.pcsoft.wdjava.core.exception;

public abstract class FrameworkException extends Exception
{
	private String detail = null;

	public FrameworkException(String message)
	{
		super(message);
	}

	public FrameworkException(String message, String detail)
	{
		super(message);
		this.detail = detail;
	}
}
