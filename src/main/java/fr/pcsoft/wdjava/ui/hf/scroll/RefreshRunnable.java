/*
 * Turns the list's cache back on and tells its control that the data changed, so the rows are
 * redrawn.
 */
package fr.pcsoft.wdjava.ui.hf.scroll;

final class RefreshRunnable implements Runnable {
   final DirectCursorList parentList;

   RefreshRunnable(DirectCursorList list) {
      this.parentList = list;
   }

   @Override
   public final void run() {
      this.parentList.cacheEnabled = true;
      this.parentList.control.notifyDataSetChanged();
   }
}
