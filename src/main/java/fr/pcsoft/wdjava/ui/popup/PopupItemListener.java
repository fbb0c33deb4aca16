/*
 * Receives the tapped item from ActionPopup just before the popup dismisses.
 */
package fr.pcsoft.wdjava.ui.popup;

public interface PopupItemListener {
   void onItemSelected(PopupItem item);
}
