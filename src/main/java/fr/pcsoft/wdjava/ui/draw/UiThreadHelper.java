/*
 * Posts a runnable through the main-thread handler without waiting.
 */
package fr.pcsoft.wdjava.ui.draw;

import fr.pcsoft.wdjava.thread.MainThreadRunner;

public final class UiThreadHelper
{
  public static void runOnUiThread(Runnable r)
  {
    MainThreadRunner.getHandler().post(r);
  }
}
