package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.database.hf.requete.parsing.QueryParser;

/**
 * A SQL server's driver: the SQL it writes for the data files.
 */
public interface SqlDriver
{
	/**
	 * @return The driver's name
	 */
	String getName();

	/**
	 * @return The definition of a column: its name, type, default value and null state, its length first when it
	 * has one (length >= 0)
	 */
	String buildQuery(String nom, String type, String def, String nullstate, int longueur);

	/**
	 * @return The definition of a column as buildQuery writes it, when it is not incremented automatically
	 */
	String buildPagedQuery(String nom, String type, String def, String nullstate, long autoincr, long longueur);

	/**
	 * @return The statements that create the data file on the server: its table, then its constraints
	 */
	String[] getTableDefinition(Table table);

	/**
	 * @return The number of parameters a statement may take, 0 when there is no limit
	 */
	int getMaxParams();

	QueryParser createQueryParser();

	boolean supportsSubqueries();
}
