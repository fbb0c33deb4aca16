/*
 * Runs as a delayed task that counts the query's rows and stores the count in the list's
 * cachedCount. It then recomputes the total height and refreshes the list. Native-layer failures
 * go to the HF manager's JNI handler, and database exceptions go to the general error manager.
 */
package fr.pcsoft.wdjava.ui.hf.scroll;

import fr.pcsoft.wdjava.core.util.DelayedTask;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.jni.WDExceptionJNI;
import fr.pcsoft.wdjava.database.hf.records.HfException;

final class RowCountTask extends DelayedTask {
   final HFScrollableList parentList;

   public RowCountTask(HFScrollableList list) {
      super(300);
      this.parentList = list;
   }

   @Override
   public final void execute() {
      try {
         long count = this.parentList.requete.getContext().getRecordCount(this.parentList.requete.getHandle());
         // A non-negative native count is replaced by a full computeCount, which also ends the
         // pending task. A negative count is kept, and only its absolute value is stored below.
         if (count >= 0L) {
            count = this.parentList.requete.computeCount(1, "", null);
             this.parentList.releasePendingTask();
         }

        this.parentList.cachedCount = Math.abs((int)count);
        this.parentList.getTotalHeight();
         this.parentList.onRefresh();
         // Reselects the first visible row when more rows exist than the control holds and the
         // control shows less than a page.
         if (this.parentList.cachedCount > this.parentList.control.getElementsCount() && this.parentList.control.getElementsCount() < this.parentList.getPageSize(false)) {
            this.parentList.selectIndex(this.parentList.getFirstVisible());
         }
      } catch (WDExceptionJNI jniException) {
         WDHF_Manager.handleJNIException(jniException, this.parentList.requete.getContext());
      } catch (HfException hfException) {
         WDErreurManager.handleException(hfException);
      }

   }
}
