package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ de saisie vu par les masques de saisie : son texte affiché et sa sélection.
 */
public interface TextInputField
{
	String getTexteAffiche();

	/**
	 * Offsets in the text of getTexteAffiche.
	 */
	int getDebutSelection();

	int getFinSelection();
}
