/*
 * Static helpers for Android views used by the UI layer. They read and write layout sizes and
 * positions, map TextView gravity to and from the codes 0, 1 and 2, give text a disabled look,
 * move focus to fields, and show or hide the soft keyboard. The keyboard paths check the current
 * window of the call context: a window not yet initialised only records whether the keyboard
 * should appear when it opens. Otherwise the input method service of the current activity is
 * called, either directly or through the UI thread. The class also inherits the control and window
 * lookups of ControlHelper.
 */
package fr.pcsoft.wdjava.ui.draw;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.context.ContextEntry;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.champs.ViewLayoutParams;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.color.DisabledTextColor;

public final class ViewUtils extends ControlHelper
{
  /**
   * Service name passed to getSystemService; the result is cast to InputMethodManager.
   */
  private static final String serviceName;

  // XOR-decodes the obfuscated system service name
  static
  {
    char[] lChars="".toCharArray();
    if (lChars.length==1)
    {
      lChars[0]^=0x44;
    }
    for (int i=0,l=lChars.length;i<l;++i)
    {
      int lKey;
      switch (i%5)
      {
        case 0:
          lKey=95;
          break;
        case 1:
          lKey=51;
          break;
        case 2:
          lKey=104;
          break;
        case 3:
          lKey=99;
          break;
        default:
          lKey=68;
          break;
      }
      lChars[i]^=lKey;
    }
    serviceName=new String(lChars).intern();
  }

  public static final int getViewHeight(View pView) {
    ViewGroup.LayoutParams lParam=pView.getLayoutParams();
    int lHeight;
    
    // A non-negative layout height is an explicit pixel size. Negative values are the MATCH_PARENT
    // or WRAP_CONTENT markers, so the measured height is used instead.
    if (lParam!=null && lParam.height>=0)
    {
      lHeight=lParam.height;
    }
    else 
    {
      lHeight=pView.getMeasuredHeight();
    }
    return lHeight;
  }
  
  public static final int getVerticalGravityMode( TextView pTextZone ) 
  {
    // Returns 0 for top, 1 for centered and 2 for bottom, the same codes setVerticalGravity
    // accepts; any other vertical bits give 0.
    int lGravity=2;
    switch (pTextZone.getGravity() & Gravity.VERTICAL_GRAVITY_MASK) 
    {
      case Gravity.BOTTOM :
        lGravity=2;
        break;
        case Gravity.CENTER_VERTICAL :
        case Gravity.CENTER :
        lGravity=1;
        break;
        case Gravity.TOP :
      default :
        lGravity=0;
        break;
    }
    return lGravity;
  }
  
  public static void hideKeyboard() 
  {
    WDFenetre lFenetre=(WDFenetre) WDAppelContexte.getContexte().getCurrentWindow();
    // While the window is not yet initialised, only its opening behaviour is changed and no input
    // method call is made.
    if (lFenetre!=null && !lFenetre.isInitialisee()) {
      lFenetre.setAfficheClavierEnOuverture(false);
    }
    else {
      ContextEntry tContexteTop=WDAppelContexte.getContexte().getTopContext();
      // For top contexts of type 11 or 15, the hide is posted to the UI thread instead of running
      // on the calling thread.
      if (tContexteTop!=null && (tContexteTop.getType()==11 || tContexteTop.getType()==15 )) 
      {
        UiThreadHelper.runOnUiThread(new HideKeyboardTask());
      }
      else 
      {
        setKeyboardVisible(false);
      }
    }
  }

  public static void setPosition(View pView,int pX,int pY)
  {
    // The layout params must be ViewLayoutParams or absent, otherwise the cast throws
    // ClassCastException. setLayoutParams is called only on a real change, which avoids a needless
    // layout request.
    ViewLayoutParams tViewLayoutParams=(ViewLayoutParams)pView.getLayoutParams();
    if (tViewLayoutParams==null)
    {
      tViewLayoutParams=new ViewLayoutParams(0,0,0,0);
    }
    if (tViewLayoutParams.x!=pX || tViewLayoutParams.y!=pY)
    {
      tViewLayoutParams.x=pX;
      tViewLayoutParams.y=pY;
      pView.setLayoutParams(tViewLayoutParams);
    }
  }
  
  public static void setBounds(View pView,int pX,int pY,int pWidth,int pHeight)
  {
    ViewLayoutParams tViewLayoutParams=(ViewLayoutParams)pView.getLayoutParams();
    if (tViewLayoutParams==null)
    {
      tViewLayoutParams=new ViewLayoutParams(0,0,0,0);
    }
    if (tViewLayoutParams.width!=pWidth || tViewLayoutParams.height!=pHeight || tViewLayoutParams.x!=pX || tViewLayoutParams.y!=pY)
    {
      tViewLayoutParams.x=pX;
      tViewLayoutParams.y=pY;
      tViewLayoutParams.width=pWidth;
      tViewLayoutParams.height=pHeight;
      pView.setLayoutParams(tViewLayoutParams);
    }
  }
  
  
  /**
   * Converts pXY from coordinates inside pViewToOffset to coordinates inside pReferenceView, using
   * their window positions. Example: view at (100,200), reference at (40,50), point (5,5) becomes
   * (65,155).
   */
  public static final void offsetRelativeTo(View pViewToOffset,int[] pXY,View pReferenceView) 
  {
    int[] lLoc=new int[2];
    pViewToOffset.getLocationInWindow(lLoc);
    pXY[0]=pXY[0]+lLoc[0];
    pXY[1]=pXY[1]+lLoc[1];
    pReferenceView.getLocationInWindow(lLoc);
    pXY[0]=pXY[0]-lLoc[0];
    pXY[1]=pXY[1]-lLoc[1];
  }
  
  
  private static final class HideKeyboardTask implements Runnable
  {
    public void run()
    {
      setKeyboardVisible(false);
    }
  }

  public static final void setVerticalGravity( TextView pViewTexte, int pValeur )
  {
    int lGravity=Gravity.TOP;
    switch (pValeur) 
    {
      case 1 :
        lGravity=Gravity.CENTER_VERTICAL;
        break;
      case 2 :
        lGravity=Gravity.BOTTOM;
        break;
      case 0 :
      default:
        lGravity=Gravity.TOP;
        break;
    }
    // Replaces only the vertical bits and keeps the current horizontal alignment.
    pViewTexte.setGravity(lGravity & Gravity.VERTICAL_GRAVITY_MASK | pViewTexte.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
  }
  
  public static final void setTextColorForEnabled( TextView pViewTexte, int pValeurParDefaut, int pValeur ) 
  {
    // Enabled text that asks for the default color gets it as a plain color. A different requested
    // color gets a DisabledTextColor built from both colors. Disabled text with the default gets a
    // DisabledTextColor built from the default only.
    if (pViewTexte.isEnabled() && pValeur==pValeurParDefaut) 
    {
      pViewTexte.setTextColor(pValeurParDefaut);
    }
    else if (pValeur!=pValeurParDefaut)
    {
      pViewTexte.setTextColor(new DisabledTextColor(pValeurParDefaut,pValeur));
    }
    else  {
      pViewTexte.setTextColor(new DisabledTextColor(pValeurParDefaut));
    }    
  }
  
  public static final void setEnabledState( TextView pViewTexte, boolean pEnableState ) 
  {
    // Does nothing when the state already matches, so the shadow is not reapplied.
    if( pViewTexte.isEnabled()!=pEnableState )
    {
      ColorStateList tDefaultColor=pViewTexte.getTextColors();
      if( !pEnableState )
      {
        // The current color is wrapped only once, even across repeated disable cycles.
        if( !(tDefaultColor instanceof DisabledTextColor ))
        {
          pViewTexte.setTextColor(new DisabledTextColor(tDefaultColor.getDefaultColor()));
        }
        // Disabling adds a white shadow with radius 1 offset by one pixel; enabling removes it.
        pViewTexte.setShadowLayer(1,1,1,0xFFFFFFFF);
      }
      else 
      {
        pViewTexte.setShadowLayer(0,0,0,0);
      }
      pViewTexte.setEnabled(pEnableState);
    }
  }
  
  private static final void setKeyboardVisible( boolean pIsVisible ) 
  {
    if( pIsVisible )
    {
      InputMethodManager tKeyboard=(InputMethodManager)WDAppManager.getContext().getSystemService(serviceName );
      // Showing targets the focused view of the current activity's window. Hiding uses the decor
      // view's window token, which does not depend on focus.
      tKeyboard.showSoftInput(ActivityTracker.getCurrentActivity().getWindow().getCurrentFocus(),InputMethodManager.SHOW_IMPLICIT);
    }
    else 
    {
      Activity tActivity=ActivityTracker.getCurrentActivity();
      InputMethodManager tKeyboard=(InputMethodManager)tActivity.getSystemService(serviceName);
      View tFenetreView=tActivity.getWindow().getDecorView();
      if( tFenetreView!=null ) 
      {
        tKeyboard.hideSoftInputFromWindow( tFenetreView.getWindowToken(),0);
      }
    }
  }
  
  public static final int getHorizontalGravityMode( TextView pView ) 
  {
    // Horizontal counterpart of getVerticalGravityMode: 0 for left, 1 for centered, 2 for right,
    // and any other horizontal bits give 0.
    int lGravity=2;
    switch (pView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) 
    {
      case Gravity.RIGHT :
        lGravity=2;
        break;
        case Gravity.CENTER_HORIZONTAL :
        case Gravity.CENTER :
        lGravity=1;
        break;
        case Gravity.LEFT :
      default :
        lGravity=0;
        break;
    }
    return lGravity;
  }
  
  
  public static final void setHorizontalGravity( TextView pView, int pValeur )
  {
    int lGravity=Gravity.LEFT;
    switch (pValeur) 
    {
      case 1 :
        lGravity=Gravity.CENTER_HORIZONTAL;
        break;
        case 2 :
        lGravity=Gravity.RIGHT;
        break;
        case 0 :
      default:
        lGravity=Gravity.LEFT;
        break;
      
    }
    // Replaces only the horizontal bits and keeps the vertical alignment.
    pView.setGravity( lGravity & Gravity.HORIZONTAL_GRAVITY_MASK | pView.getGravity() & Gravity.VERTICAL_GRAVITY_MASK );
  }
  
  public static Handler getSafeHandler(View pView) 
  {
    Handler lHandler=null;
    if (pView!=null) 
    {
      // A view has no handler until it is attached to a window. The fallback new Handler() is
      // bound to the calling thread's looper.
      lHandler=pView.getHandler();
    }
    if (lHandler==null) 
    {
      lHandler=new Handler();
    }
    return lHandler;
  }
  
 
  public static final int getViewWidth(View pView) 
  {
    ViewGroup.LayoutParams lParam=pView.getLayoutParams();
    int lWidth;
    
    // Same rule as getViewHeight, applied to the width.
    if (lParam!=null && lParam.width>=0)
    {
      lWidth=lParam.width;
    }
    else 
    {
      lWidth=pView.getMeasuredWidth();
    }
    return lWidth;
  }
  
  public static boolean isPartiallyHidden(View pView)
  {
    Rect rect=new Rect();
    // getGlobalVisibleRect returns false when no part is visible. Otherwise, a clipped rectangle
    // smaller than the view in either dimension also counts as partly hidden.
    return !pView.getGlobalVisibleRect(rect) || rect.width()<pView.getWidth() ||rect.height()<pView.getHeight();
  }
   
  public static final void requestFocusSafely(final View pZone) 
  {
    if (pZone.isFocusable()) 
    {
      // In touch mode, a view that is not focusable in touch mode rejects requestFocus. The flag
      // is therefore enabled for the call and restored in the finally block, even if something
      // throws.
      boolean isFocusableInTouchMode = pZone.isFocusableInTouchMode();
      try
      {
      if (!isFocusableInTouchMode)
      {
        pZone.setFocusableInTouchMode(true);
      }
      pZone.requestFocus();
      if (pZone instanceof EditText) 
      {
        if (pZone.isEnabled()) 
        {
          // The keyboard is requested only for enabled EditText views that report themselves as
          // text editors.
          if (pZone.onCheckIsTextEditor()) 
          {
            showKeyboard();
            }
          }
        }
      }
      finally
      {
        if (!isFocusableInTouchMode)
        {
          pZone.setFocusableInTouchMode(false);
        }
      }
    }
  }
  
  public static void setSize(View pView,int pWidth,int pHeight)
  {
    // Uses the generic LayoutParams type, so any params class is accepted; only a view with no
    // params gets a new ViewLayoutParams.
    android.view.ViewGroup.LayoutParams tViewLayoutParams=pView.getLayoutParams();
    if (tViewLayoutParams==null)
    {
      tViewLayoutParams=new ViewLayoutParams(0,0,0,0);
    }
    if (tViewLayoutParams.width!=pWidth || tViewLayoutParams.height!=pHeight)
    {
      tViewLayoutParams.width=pWidth;
      tViewLayoutParams.height=pHeight;
      pView.setLayoutParams(tViewLayoutParams);
    }
  }
  
  public static void showKeyboard() 
  {
    WDFenetre lFenetre=(WDFenetre) WDAppelContexte.getContexte().getCurrentWindow();
    // Mirrors hideKeyboard: an uninitialised window only records that the keyboard should open
    // with it.
    if( lFenetre!=null && !lFenetre.isInitialisee() )
    {
      lFenetre.setAfficheClavierEnOuverture(true);
    }
    else 
    {
      setKeyboardVisible(true);  
    }
  }
}
