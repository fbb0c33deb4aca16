package fr.pcsoft.wdjava.database.hf.jni;

/**
 * An error of the data engine: its code, its message and the file or query it concerns.
 */
public class WDExceptionJNI extends Exception
{
	private final int code;
	private final String detail;

	/**
	 * The detail is kept apart from the message; handleJNIException passes both to the raised
	 * error.
	 */
	public WDExceptionJNI(int code, String message, String detail)
	{
		super(message);
		this.code = code;
		this.detail = detail;
	}

	public final int getCode()
	{
		return code;
	}

	public final String getDetail()
	{
		return detail;
	}
}
