/*
 * Holds an id, icon and label. The label starts null, so only the icon shows unless the label is
 * set.
 */
package fr.pcsoft.wdjava.ui.popup;

import android.graphics.drawable.Drawable;

public final class PopupItem {
   public int itemId;
   Drawable icon;
   String label = null;

   public PopupItem(int itemId, Drawable icon) {
      this.itemId = itemId;
      this.icon = icon;
   }
}
