/*
 * Combines Display and Scrollable for list controls. It adds refresh toggling, hit-testing at a
 * point, value acceptance, scrolling to or selecting an element by index, and per-element
 * selectable, enabled and modified queries.
 */
package fr.pcsoft.wdjava.ui.list;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.display.Display;
import fr.pcsoft.wdjava.ui.scroll.Scrollable;

public interface ListControlBase extends Display, Scrollable {
	public void setRefreshEnabled(boolean refreshEnabled);
	public boolean isVisibleAt(int x, int y);
	public boolean isValueAccepted(WDObjet valeur);
	public void scrollToElement(int index);
	public void selectElement(int index);
	public boolean isElementSelectable(int index);
	public boolean isElementEnabled(int index);
	public boolean isModified();
	public void refreshDisplay();
}
