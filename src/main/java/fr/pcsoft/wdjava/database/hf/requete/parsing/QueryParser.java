package fr.pcsoft.wdjava.database.hf.requete.parsing;

/**
 * Reads the queries of a SQL driver.
 */
public interface QueryParser
{
}
