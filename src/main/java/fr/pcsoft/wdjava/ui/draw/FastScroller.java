/*
 * Draws and drives an alphabetic fast-scroll track over a ListView. The list's owner sets the
 * track bounds with setTrackBounds, forwards touches to onTouchEvent, calls draw from its own
 * drawing, and calls show to start a fade-in. state and alpha are shared with ScrollHandler, which
 * steps the fades every 10 ms and repaints the track region; setState cancels pending steps and
 * schedules the first one. Touching the track maps the finger's y to a section through the
 * SectionIndexer and scrolls the list to that section's first position.
 */
package fr.pcsoft.wdjava.ui.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SectionIndexer;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class FastScroller 
{
  private static final String logMessage;

  // XOR-decodes the obfuscated log message
  static
  {
    char[] lChars="".toCharArray();
    if (lChars.length==1)
    {
      lChars[0]^=0x6a;
    }
    for (int i=0,l=lChars.length;i<l;++i)
    {
      int lKey;
      switch (i%5)
      {
        case 0:
          lKey=100;
          break;
        case 1:
          lKey=1;
          break;
        case 2:
          lKey=103;
          break;
        case 3:
          lKey=94;
          break;
        default:
          lKey=106;
          break;
      }
      lChars[i]^=lKey;
    }
    logMessage=new String(lChars).intern();
  }

  /**
   * HIDDEN to FADEOUT are the normal values of state. state is -1 when no indexer was given, which
   * keeps draw and isInsideTrack inactive, since both require state above HIDDEN.
   */
  public final static byte HIDDEN = 0;
  public final static byte FADEIN = 1;
  public final static byte VISIBLE = 2;
  public final static byte FADEOUT = 3;
  
  /**
   * Fraction of the remaining distance that ScrollHandler moves alpha on each 10 ms step.
   */
  public final static double SMOOTH = 0.2;
  private final static int trackWidth=ImageTransforms.dpToPx(20);
  private final static int trackMargin=ImageTransforms.dpToPx(10);
  private final static int bubblePadding=ImageTransforms.dpToPx(5);
  private SectionIndexer sectionIndexer=null;
  byte state=HIDDEN;
  float alpha=1.0f;  
  ListView listView;
  /**
   * Section under the finger during a drag, or -1 when no drag is in progress; draw shows the
   * bubble only while it is at least 0.
   */
  private int selectedSection=-1;
  private Paint paint;
  RectF trackRect;
  private RectF bubbleRect;
  private Handler handler;
  
  public FastScroller(ListView pListView,SectionIndexer pSectionIndexer) 
  {
    listView=pListView;
    paint=new Paint();
    trackRect=new RectF();
    bubbleRect=new RectF();
    handler=new ScrollHandler(this);
   
    if (pSectionIndexer!=null) {
      sectionIndexer=pSectionIndexer;
    }
    else 
    {
      // Without an indexer the state stays -1, and show only acts on HIDDEN or FADEOUT, so the
      // track is never shown.
      state=-1;
    }
  }
  void setState(byte pState) 
  {
    // Accepts -1 through FADEOUT; any other value is only logged and leaves the state unchanged.
    if ((pState<HIDDEN-1)|| (pState>FADEOUT)) 
    {
      DebugLog.log(logMessage);
    }
    else 
    {
      state=pState;
      // Any pending animation step is dropped first, so entering VISIBLE or HIDDEN stops the
      // animation. FADEIN starts from transparent at once, and FADEOUT starts fully opaque after a
      // two-second delay.
      handler.removeMessages(1);
      switch (state) 
      {
        case FADEIN: {
          alpha=0.0f;
          handler.sendEmptyMessage(1);
          break;
        }
        case FADEOUT: {
          alpha=1.0f;
          handler.sendEmptyMessageAtTime(1,SystemClock.uptimeMillis()+2000);
          break;
        }
      }
      
    }
  }
  
  private int getSectionAt(float pPosition) 
  {
    Object[] lSectionsObj=sectionIndexer.getSections();
    int lNbSections=lSectionsObj==null ? 0 : lSectionsObj.length;
    // A touch above the top margin maps to the first section and one below the bottom margin to
    // the last. In between, the track height minus both margins is split into equal slices.
    // Example: top 0, height 300, margin 10 and 4 sections give 70 px slices, so y=100 maps to
    // (100-0-10)/70 = 1.
    if ((lNbSections==0) || (pPosition<trackRect.top+trackMargin))
    {
      return 0;
    }
    else if (pPosition>=trackRect.top+trackRect.height()-trackMargin)
     {
      return lNbSections-1;
    }
    else 
    {
      float tAdjRect=this.trackRect.height()-this.trackMargin*2;
      return (int) ((pPosition-this.trackRect.top-this.trackMargin) / ((tAdjRect)/lNbSections));
    }
  }
  
  private final boolean isInsideTrack(MotionEvent pEvent) 
  {
    // Horizontally only the track's left edge is tested.
    return state>HIDDEN && pEvent.getX()>=trackRect.left && pEvent.getY()>=trackRect.top &&  pEvent.getY()<=trackRect.top+trackRect.height();
  }
  
  public final void release() {
    listView=null;
    sectionIndexer=null;
    paint=null;
    trackRect=null;
    bubbleRect=null;
    if (handler!=null) {
      // Cancels queued steps so ScrollHandler receives no further messages for this scroller.
      handler.removeMessages(1);
      handler=null;
      }
    }
  
  public final void draw(Canvas pCanvasContext) 
  {
    if (state>HIDDEN) 
    {
      // The same rounded rectangle is painted twice: a gray outline at full fade alpha, then a
      // black fill at a quarter of it (0x40).
      paint.reset();
      paint.setAntiAlias(true);
      float tCornerRadius=ImageTransforms.dpToPx(5);
      
      paint.setColor(Color.GRAY);
      paint.setAlpha((int)(0xFF*alpha));
      paint.setStyle(Paint.Style.STROKE);
      pCanvasContext.drawRoundRect(trackRect,tCornerRadius,tCornerRadius, paint);

      paint.setStyle(Paint.Style.FILL_AND_STROKE);
      paint.setColor(Color.BLACK);
      paint.setAlpha((int) (0x40*alpha));
      pCanvasContext.drawRoundRect(trackRect,tCornerRadius,tCornerRadius, paint);
    
    
    
      Object[] lSectionsObj=sectionIndexer.getSections();
      
      if (lSectionsObj!=null && lSectionsObj.length>0) {
      if (selectedSection>=0) {
        paint.reset();
        paint.setAntiAlias(true);
        
        paint.setTextSize(ImageTransforms.scaleTextSize(50));
        float tTextExtent=paint.measureText(lSectionsObj[selectedSection].toString());
        
      // The bubble is a square whose side is the line height at the large text size plus padding
      // on both sides, centered in the list. The section text is centered horizontally inside it.
      float buildUpWidth=bubblePadding*2+paint.descent()-paint.ascent();
      
      int lWidth=listView.getWidth();
      int lHeight=listView.getHeight();
      bubbleRect=new RectF((lWidth-buildUpWidth)/2,(lHeight-buildUpWidth)/2,(lWidth-buildUpWidth)/2+buildUpWidth,(lHeight-buildUpWidth)/2+buildUpWidth);
        paint.setColor(Color.GRAY);
        paint.setAlpha(96);
        paint.setShadowLayer(3, 0, 0, 0x40000000);
        pCanvasContext.drawRoundRect(bubbleRect,tCornerRadius,tCornerRadius, paint);
        
        paint.setColor(Color.WHITE);
        paint.setAlpha(0xFF);
        paint.clearShadowLayer();
        pCanvasContext.drawText(lSectionsObj[selectedSection].toString(),bubbleRect.left+(buildUpWidth-tTextExtent)/2-1,bubbleRect.top+bubblePadding-paint.ascent()+1,paint);
      }
      
      paint.reset();
      paint.setColor(Color.WHITE);
      paint.setAlpha((int) (0xFF*alpha));
      paint.setAntiAlias(true);
      
      float mLetterHeight;
      int mNumLetters;

      paint.setTextSize(ImageTransforms.scaleTextSize(12));

      // Each section gets an equal slice of the track between the margins, the same split
      // getSectionAt uses, so touching a letter selects that letter's section. textTopOffset
      // centers the line height vertically within its slice.
      mLetterHeight=(this.trackRect.height()-this.trackMargin*2)/lSectionsObj.length;
        float textTopOffset = (mLetterHeight - (paint.descent() - paint.ascent())) / 2;
      
        mNumLetters=lSectionsObj.length;
      for (int i = 0; i < mNumLetters; i++) 
      {
        String letter = lSectionsObj[i].toString();
        
        pCanvasContext.drawText(letter, ((trackWidth - paint.measureText(letter)) / 2) + this.trackRect.left, this.trackRect.top + this.trackMargin + i * mLetterHeight + textTopOffset - paint.ascent(), paint);
      }
      }
    }
  }

  public final boolean onTouchEvent(MotionEvent pEvent) 
  {
    // ACTION_MASK strips the pointer-index bits so multi-touch events match the plain action
    // constants.
    int lAction=pEvent.getAction() & MotionEvent.ACTION_MASK;
    boolean lReturnValue=false;

    switch (lAction) {
      case MotionEvent.ACTION_DOWN:
        if (isInsideTrack(pEvent)) {
          lReturnValue=true;
          // Entering VISIBLE cancels any scheduled fade, so the track stays shown while the finger
          // is down.
          setState(VISIBLE);
          selectedSection=getSectionAt(pEvent.getY());
          listView.setSelection(sectionIndexer.getPositionForSection(selectedSection));
        }
        else {
          lReturnValue=false;
        }
        break;
        case MotionEvent.ACTION_UP :
        if (selectedSection>=0) 
        {
          selectedSection=-1;
        }
        // Releasing schedules the fade-out two seconds later through setState. Returning false
        // leaves the up event to the list.
        if (state==VISIBLE) {
          setState(FADEOUT);
        }
        lReturnValue=false;
        break;
        case MotionEvent.ACTION_MOVE : 
        // A move is consumed only after a down on the track has started a drag, and only while the
        // finger stays over the track.
        if (selectedSection>=0 && isInsideTrack(pEvent))
        {
          selectedSection=getSectionAt(pEvent.getY());
          listView.setSelection(sectionIndexer.getPositionForSection(selectedSection));
          lReturnValue=true;
        }
        else {
          lReturnValue=false;
        }
        break;
    }
    return lReturnValue;
  }
  
  public final void setTrackBounds(int pWidth, int pHeight) 
  {
    // A vertical strip trackWidth pixels wide against the right edge, inset by trackMargin on the
    // right, top and bottom. It must be set before draw or touch handling, since trackRect starts
    // empty.
    trackRect=new RectF(pWidth-trackMargin-trackWidth,trackMargin,pWidth-trackMargin, pHeight-trackMargin);
  }
      
  final byte getState() {
    return state;
  }
  
  public final void show() 
  {
    // From HIDDEN a fade-in starts. During a fade-out, setting FADEOUT again resets alpha to
    // opaque and restarts the two-second delay.
    if (state==FastScroller.HIDDEN)
    {
      setState(FastScroller.FADEIN);
    } else if (state==FastScroller.FADEOUT) 
    {
      setState(FastScroller.FADEOUT);
    }
  }
}
