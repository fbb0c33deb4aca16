package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextInputField;

/**
 * Comportement d'un masque de saisie.
 */
interface InputFilter
{
	/**
	 * @param text Le texte saisi
	 * @param position La position de la saisie dans le texte du champ
	 * @param field Le champ de saisie
	 * @return Le texte à insérer à la place du texte saisi
	 */
	String apply(String text, int position, TextInputField field);
}
