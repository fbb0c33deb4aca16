package fr.pcsoft.wdjava.core.erreur;

/**
 * A runtime error of the application, with its error code.
 */
public class WDException extends RuntimeException
{
	private final int code;

	public WDException(String message)
	{
		// Without a code, the code is 0.
		this(message, 0);
	}

	public WDException(String message, int code)
	{
		super(message);
		this.code = code;
	}

	public final int getCode()
	{
		return code;
	}
}
