package fr.pcsoft.wdjava.database.hf.requete.parsing;

import fr.pcsoft.wdjava.database.hf.SqlDriver;

/**
 * Reads the queries in the SQL of the driver that made it.
 */
public class SqlQueryParser implements QueryParser
{
	private final SqlDriver driver;

	public SqlQueryParser(SqlDriver driver)
	{
		// The parser keeps the same driver for its whole life.
		this.driver = driver;
	}
}
