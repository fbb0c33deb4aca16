package fr.pcsoft.wdjava.core.exception;

public final class WDException2 extends FrameworkException
{
	public WDException2(String message)
	{
		super(message);
	}
}
