package fr.pcsoft.wdjava.core.access;

/**
 * How a list reads its data source.
 */
public enum AccessMode
{
	/** The records are read from the source as they are shown */
	DIRECT_ACCESS
}
