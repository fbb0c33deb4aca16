package fr.pcsoft.wdjava.core.display;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * <p>
 * API globale pour les affichages.
 * </p>
 */

public interface Display
{
	/**
	 * Récupérer un item de la liste
	 */
	public Object getItem(int indice);

	/**
	 * Fixer le nom de l'affichage
	 */
	public void setName(String name);

	/**
	 * Initialisation de la liste
	 */
	public void init(String separateur, String[] tableau, String item, boolean miseAJourAuto);

	/**
	 * Récupérer la session associée à l'affichage
	 */
	public DisplaySession getSession();

	/**
	 * Changement de mode
	 */
	public void setMode(int nvMode);

	/**
	 * Valider la liste
	 */
	public void validate() throws WDException;

	/**
	 * La liste est réinitialisée
	 */
	public void reset();

	/**
	 * Libérer l'affichage
	 */
	public void release();

	/**
	 * Arrêter l'affichage
	 */
	public void stop();

	/**
	 * Récupérer l'objet associé à l'affichage
	 */
	public WDObjet getObject();

	/**
	 * Savoir si l'affichage est actif
	 */
	public boolean isActive();

	/**
	 * Rafraîchissement complet de l'affichage
	 */
	public void refresh();

	/**
	 * Retourne le nombre d'éléments dans la liste
	 */
	public int getCount();
}
