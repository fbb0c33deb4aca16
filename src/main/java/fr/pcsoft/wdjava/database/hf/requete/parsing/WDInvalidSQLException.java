package fr.pcsoft.wdjava.database.hf.requete.parsing;

import fr.pcsoft.wdjava.core.exception.FrameworkException;

/**
 * A query whose description can't be turned into SQL.
 */
public class WDInvalidSQLException extends FrameworkException
{
	public WDInvalidSQLException(String message)
	{
		// The message names the node or operator that couldn't be written.
		super(message);
	}
}
