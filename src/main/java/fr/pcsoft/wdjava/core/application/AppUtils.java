package fr.pcsoft.wdjava.core.application;

/**
 * Reads the runtime's configuration properties.
 */
public final class AppUtils
{
	/**
	 * @return The value of the property in the given configuration, or null when it has none
	 */
	public static String getProperty(String configuration, String nom)
	{
		if (nom == null || nom.isEmpty())
			return null;
		// The key is the configuration and the name joined by a dot: BUILD and "x" read "build.x".
		return System.getProperty(configuration + "." + nom);
	}
}
