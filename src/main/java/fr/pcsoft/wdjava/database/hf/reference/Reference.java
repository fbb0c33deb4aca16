package fr.pcsoft.wdjava.database.hf.reference;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.hf.ColumnSource;

/**
 * Définition de la notion de référence qui peut être une source de données
 * (table ou colonne identifiée) ou la résultante d'une jointure ou d'une relation.
 */
public interface Reference
{
	/**
	 * Met à jour le nom du schéma associé à cette référence.
	 *
	 * @param schemaName le nouveau nom de schéma.
	 */
	void setSchemaName(String schemaName);

	/**
	 * Met à jour l'indicateur d'existence.
	 *
	 * @param exists Passer à true si le schéma existe.
	 */
	void setExists(boolean exists);

	/**
	 * Retourne la valeur associée à cette référence.
	 * Le type d'objet en retour dépend du type de la référence.
	 *
	 * @return la valeur de la référence.
	 */
	WDObjet getValue();

	/**
	 * Indique si la table associée à cette référence existe toujours.
	 *
	 * @return vrai si la table existe encore, faux sinon.
	 */
	boolean isExists();

	/**
	 * Retourne la colonne associé à cette référence.
	 *
	 * <p>C'est à dire la colonne d'une table (relation), la colonne liée dans
	 * une jointure.
	 * Null si aucune colonne n'est associée à cette référence.</p>
	 *
	 * @return la colonne associée à ce objet de référence ou null.
	 */
	ColumnSource getColumn();

	/**
	 * Retourne le nom de schéma de cette référence.
	 *
	 * @return le nom de schéma de cette référence.
	 */
	String getSchemaName();

	/**
	 * Retourne le nom qualifié associé à cette référence.
	 *
	 * @return le nom qualifié associé à cette référence.
	 */
	String getFullName();

	/**
	 * Retourne la colonne associé à cette référence.
	 * Cette méthode est différente de getColumn car elle ne retourne que
	 * le colonne de départ d'une référence de type relation par exemple.
	 *
	 * @return la colonne associé à cette référence ou null.
	 */
	ColumnSource findColumn();

	/**
	 * Réinitialise la référence.
	 */
	void reset();
}
