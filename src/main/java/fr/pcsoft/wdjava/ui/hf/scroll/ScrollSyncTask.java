/*
 * Runs as a short delayed task that grows the list's row count by moving the query cursor forward
 * in large steps. After each pass it stores the position reached in scrollIndex, so the next run
 * can resume from there. When a move runs past the end, it steps back and counts the remaining
 * rows one by one. It then releases the pending task. The user's cursor position is restored
 * whatever happens.
 */
package fr.pcsoft.wdjava.ui.hf.scroll;

import fr.pcsoft.wdjava.core.util.DelayedTask;

final class ScrollSyncTask extends DelayedTask {
   final HFScrollableList parentList;
   /**
    * A value of -1 means no run has finished a full step yet. Any other value is the position of
    * the row this task keeps held.
    */
   int scrollIndex = -1;

   public ScrollSyncTask(HFScrollableList list) {
      super(100);
      this.parentList = list;
   }

   @Override
   protected final void release() {
      super.release();
      if (this.scrollIndex >= 0) {
         HFScrollableList.releaseRow(this.scrollIndex);
      }

   }

   @Override
   public final void execute() {
      // Save current position
      int savedPos = this.parentList.getCurrentPosition();
    
      try {
        int targetPos;
        long fetchCount;
    
          if (this.scrollIndex == -1) {
            // First run: no saved position yet
            if (!this.parentList.requete.readFirst(this.parentList.buffer, true, false, 16384L)) {
                this.parentList.resetCursor();
                this.parentList.releasePendingTask();
                this.parentList.onRefresh();
                return;
            }
    
            this.parentList.markCursorOpened();
           targetPos = this.parentList.getCurrentPosition();
           // First runs step 1000 rows. Later runs step 1.5 times the larger of 1000 and
           // cachedCount, so with 4000 cached they step 6000.
           fetchCount = 1000L;
            this.parentList.requete.move(this.parentList.buffer, true, false, fetchCount);
         } else {
            // Later runs: go back to the saved position
           this.parentList.scrollTo(this.scrollIndex, true);
           targetPos = this.scrollIndex;
           fetchCount = (long)((double)Math.max(1000, this.parentList.cachedCount) * 1.5D);
            this.parentList.requete.move(this.parentList.buffer, true, false, fetchCount);
         }
    
         int additionalRows;
         // Stepping past the end invalidates the bulk count. The cursor returns to where the step
         // began, and each successful one-row move is counted until the cursor is out.
         if ( this.parentList.requete.isOut()) {
            // Go back and count the remaining rows one at a time
           this.parentList.scrollTo(targetPos, false);
            additionalRows = 0;
    
            do {
               if (this.parentList.requete.move(this.parentList.buffer, true, false, 1L)) {
                  ++additionalRows;
               }
            } while (!this.parentList.requete.isOut());
    
            this.parentList.releasePendingTask();
           this.parentList.cachedCount += additionalRows;
         } else {
           // The whole step succeeded. The old held row is released, and the new position becomes
           // the resume point.
           this.parentList.cachedCount += fetchCount;
            HFScrollableList.releaseRow(this.scrollIndex);
           this.scrollIndex = this.parentList.getCurrentPosition();
         }
    
        this.parentList.getTotalHeight();
         this.parentList.onRefresh();
      } finally {
         // This runs even after the early return, so the cursor the user sees never stays moved.
         if (savedPos != -1) {
           this.parentList.scrollTo(savedPos, false);
         }
    
      }
    
   }
}
