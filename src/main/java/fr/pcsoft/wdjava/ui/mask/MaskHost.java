package fr.pcsoft.wdjava.ui.mask;

/**
 * Le masque principal d'un champ de saisie.
 */
final class MaskHost
{
	/**
	 * Sélection (début, fin) à placer dans le champ après la saisie filtrée.
	 */
	static final int[] selectionRange = new int[2];
}
