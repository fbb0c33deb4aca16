/*
 * Pauses briefly so a window can open, unless waitEnabled is false. Off an AppSession thread it
 * waits through ThreadUtils, then throws WindowClosedException if the window that was current
 * before the wait is no longer open. On an AppSession thread it just sleeps for 1 ms.
 */
package fr.pcsoft.wdjava.ui.draw;

import fr.pcsoft.wdjava.thread.AppSession;
import fr.pcsoft.wdjava.core.util.ThreadUtils;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.exception.WindowClosedException;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDWindow;

public final class WindowWaiter
{
  public static boolean waitEnabled = true;
  public final static void waitForWindowOpen()
  {
    if(waitEnabled)
    {
      if(!(Thread.currentThread() instanceof AppSession))
      {
        // The window is captured before the wait so it can be checked for closing once the wait
        // ends.
        final WDWindow window=WDAppelContexte.getContexte().getCurrentWindow();
        ThreadUtils.waitFor(1L,ThreadUtils.getDefaultOption(),0,null);
        // La fenêtre a pu être fermée pendant l'attente
        if((window!=null)&&(!window.isOuverte()))
        {
          throw new WindowClosedException(WDAppelContexte.getContexte().getTopContext());
        }
      }
      else
      {
        try
        {
          Thread.sleep(1);
        }
        catch (InterruptedException e)
        {
          // Restores the interrupt flag so callers can still see the interruption.
          Thread.currentThread().interrupt();
        }
      }
    }
  }
}
