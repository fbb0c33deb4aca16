/*
 * Runs as a delayed task that fetches the next batch of rows from the cursor's position and adds
 * the number fetched to the list's cachedCount. It then recomputes the height and refreshes the
 * list. Native and database errors are routed to their handlers.
 */
package fr.pcsoft.wdjava.ui.hf.scroll;

import fr.pcsoft.wdjava.core.util.DelayedTask;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.jni.WDExceptionJNI;
import fr.pcsoft.wdjava.database.hf.records.HfException;

final class RowFetchTask extends DelayedTask {
   final HFScrollableList parentList;

   public RowFetchTask(HFScrollableList list) {
      super(300);
      this.parentList = list;
   }

   @Override
   public final void execute() {
      int baseCount = Math.max(1000, this.parentList.cachedCount);

      try {
        // Asks for 1.5 times the larger of 1000 and the cached count. With 2000 rows cached it
        // requests 3000. A shorter result means the end was reached, so the pending task is
        // released.
        long count = this.parentList.requete.getContext().fetchRows(this.parentList.requete.getHandle(), this.parentList.cursor.getPosition(), (long)((double)baseCount * 1.5D), 0);
        if (count < (long)((double)baseCount * 1.5D)) {
            this.parentList.releasePendingTask();
         }

        this.parentList.cachedCount += count;
        this.parentList.getTotalHeight();
         this.parentList.onRefresh();
         // Unlike the count task, this compares against the control's row count before reselecting
         // the first visible row.
         if (this.parentList.cachedCount > this.parentList.control.getRowCount() && this.parentList.control.getElementsCount() < this.parentList.getPageSize(false)) {
            this.parentList.selectIndex(this.parentList.getFirstVisible());
         }
      } catch (WDExceptionJNI jniException) {
         WDHF_Manager.handleJNIException(jniException, this.parentList.requete.getContext());
      } catch (HfException hfException) {
         WDErreurManager.handleException(hfException);
      }

   }
}
