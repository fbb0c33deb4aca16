/*
 * Closes the popup on a touch outside it and consumes that event; every other event returns false.
 */
package fr.pcsoft.wdjava.ui.popup;

import android.view.MotionEvent;
import android.view.View;

final class DismissTouchListener implements View.OnTouchListener {
   final ActionPopup popup;

   DismissTouchListener(ActionPopup popup) {
      this.popup = popup;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      boolean consume = false;
      // Outside touches arrive here because the window is outside-touchable but not focusable.
      if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
         this.popup.dismiss();
         consume = true;
      }

      return consume;
   }
}
