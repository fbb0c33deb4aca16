/*
 * Lazily created singleton that moves focus to the next navigable field of the window holding the
 * inherited target. The window is the target itself when it is one; otherwise it is the target's
 * parent window. That window is then asked for its next navigable field.
 */
package fr.pcsoft.wdjava.ui.focus;

import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.fenetre.Fenetre;
import fr.pcsoft.wdjava.ui.UIComponent;

public final class FocusNavigator extends FocusTarget {
	// ATTRIBUTS STATICS
	protected static FocusNavigator	instance				= null;
	
	private FocusNavigator() {
	}
	
	public static final FocusNavigator getInstance() {
		if( instance == null )
			instance = new FocusNavigator();
		return instance;
	}
	
	/**
	 * Returns false when the navigator is disabled, when there is no target or window, or when the
	 * window has no next field; it returns true only after prendreFocus has been called on the new
	 * field.
	 */
	public final boolean moveFocusNext() {
		if( enabled ) {
			UIComponent cible = target;
			Fenetre fenetre = cible != null
					? ( cible.isFenetre() ? (Fenetre)cible : (Fenetre)cible.getFenetreMere() ) : null;
			if( fenetre != null ) {
				ChampBase nouveauChamp = fenetre.getChampNavigableSuivant();
				if( nouveauChamp != null ) {
					nouveauChamp.prendreFocus();
					return true;
				}
			}
		}
		return false;
	}
}
