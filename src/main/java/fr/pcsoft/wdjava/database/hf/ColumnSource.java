package fr.pcsoft.wdjava.database.hf;

/**
 * An item of a data file as the references between files see it.
 */
public interface ColumnSource
{
}
