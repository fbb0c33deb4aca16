/*
 * Each run obtains a fresh Message with the stored what-code and sends it to the stored Handler,
 * so one task can be posted repeatedly.
 */
package fr.pcsoft.wdjava.core.util;

import android.os.Handler;
import android.os.Message;

final class HandlerMessageTask implements Runnable {
   final Handler handler;
   final int nIdMessage;

   HandlerMessageTask(Handler handler, int what) {
      this.handler = handler;
      this.nIdMessage = what;
   }

   @Override
   public final void run() {
      Message.obtain(this.handler, this.nIdMessage).sendToTarget();
   }
}
