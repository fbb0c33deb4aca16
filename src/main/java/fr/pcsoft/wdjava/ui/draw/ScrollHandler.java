/*
 * Runs the FastScroller fade animation. Each message reads the scroller's shared state, advances
 * alpha, repaints the track area of the list and, while a fade runs, reposts itself every 10 ms. A
 * message arriving in VISIBLE hands over to the delayed fade-out, and one arriving in HIDDEN ends
 * the chain.
 */
package fr.pcsoft.wdjava.ui.draw;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

final class ScrollHandler extends Handler 
{
  final FastScroller fastScroller;

  ScrollHandler( FastScroller pFastScroller ) 
  {
    fastScroller=pFastScroller;    
  }

  @Override
  public final void handleMessage( Message pMessage ) 
  {
    super.handleMessage( pMessage );
    int lInterval=0;
    
    switch (fastScroller.state) 
    {
      case FastScroller.FADEIN:
      {
        // Alpha closes 20 % of the remaining gap each step: from 0 it goes 0.2, 0.36, 0.488,
        // passes 0.9 on the 11th step, and then snaps to 1.
        fastScroller.alpha+=(1.0f-fastScroller.alpha)*FastScroller.SMOOTH;
        
        
        if (fastScroller.alpha>0.9)
        {
          fastScroller.alpha=1.0f;
          fastScroller.setState(FastScroller.VISIBLE);
        }
        // Invalidates only the track plus a 5 px border rather than the whole list.
        fastScroller.listView.invalidate((int) fastScroller.trackRect.left-5,(int) fastScroller.trackRect.top-5,(int) fastScroller.trackRect.right+5,(int) fastScroller.trackRect.bottom+5);
        lInterval=10;
        break;
      }
      case FastScroller.VISIBLE: {
        // setState(FADEOUT) schedules its own message two seconds ahead; an interval of 0 keeps
        // that schedule instead of overwriting it below.
        fastScroller.setState(FastScroller.FADEOUT);
        lInterval=0;
        break;
      }
      case FastScroller.FADEOUT: {

        fastScroller.alpha-=fastScroller.alpha*FastScroller.SMOOTH;
        if (fastScroller.alpha<0.1) {
          fastScroller.alpha=0;
          fastScroller.setState(FastScroller.HIDDEN);
        }
        fastScroller.listView.invalidate((int) fastScroller.trackRect.left-5,(int) fastScroller.trackRect.top-5,(int) fastScroller.trackRect.right+5,(int) fastScroller.trackRect.bottom+5);        
        lInterval=10;
      }
        break;
    }
    if (lInterval>0) 
    {
      // Removing first leaves a single pending message, since setState may have just queued one.
      removeMessages(1);
      sendEmptyMessageAtTime(1,SystemClock.uptimeMillis()+lInterval);
    }
  }
}
