package fr.pcsoft.wdjava.core.application;

/**
 * Names of the runtime's configuration sets.
 */
public final class AppConfig
{
	/** The properties the build gives the runtime */
	public static final String BUILD = "build";
}
