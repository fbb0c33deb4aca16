package fr.pcsoft.wdjava.ui.champs;

/**
 * A field showing a list of elements read from its source.
 */
public interface ListField
{
	/**
	 * Shows the list again from its source
	 * @param option How the list is shown again
	 */
	void listeAffiche(int option);
}
