package fr.pcsoft.wdjava.database.hf;

/**
 * Marks the classes that write the SQL of a dialect.
 */
public interface SqlDialect
{
}
