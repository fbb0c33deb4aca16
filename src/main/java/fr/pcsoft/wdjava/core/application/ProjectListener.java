package fr.pcsoft.wdjava.core.application;

/**
 * Told of the life of the project.
 */
public interface ProjectListener
{
	void onFermetureProjet();

	/**
	 * Called from WDProjet.onLowMemory, in the order the listeners were added.
	 */
	void onLowMemory();
}
