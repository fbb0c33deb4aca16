package fr.pcsoft.wdjava.database.hf;

/**
 * A data file as the references between files see it.
 */
public interface TableSource
{
}
