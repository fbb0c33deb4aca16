package fr.pcsoft.wdjava.ui.champs.fenetre;

/**
 * A window as the runtime sees it.
 */
public interface WDWindow
{
	/**
	 * @return The name of the window's template, empty when it has none
	 */
	String getNomGabarit();

	/**
	 * For WDFenetre, true from creer until fermer for its current activity.
	 */
	boolean isOuverte();
}
