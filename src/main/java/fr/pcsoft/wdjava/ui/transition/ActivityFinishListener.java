/*
 * Activity listener that applies the closing animation chosen for a window when the activity
 * finishes, then unregisters itself from that window. TransitionAnimations registers one listener
 * for each transition it applies. The finally block detaches the listener even if the resource
 * lookup throws.
 */
package fr.pcsoft.wdjava.ui.transition;

import android.app.Activity;
import android.content.res.Resources;

import fr.pcsoft.wdjava.ui.activite.Activite;
import fr.pcsoft.wdjava.ui.activite.WDActivityListener;

final class ActivityFinishListener extends WDActivityListener
{
	final Activite	wdActivity;

	final int								closeCode;

	ActivityFinishListener( int closeCode , Activite wdActivity )
	{
		this.closeCode = closeCode;
		this.wdActivity = wdActivity;
	}

	@Override
	public final void onFinish( Activity activite )
	{
		try
		{
			Resources r = activite.getResources( );
			int resIn  = 0;
			int resOut = 0;
			// A code of -1 leaves both ids at 0, and overridePendingTransition(0, 0) turns the
			// exit animation off.
			if ( closeCode != -1 )
			{
              resIn  = TransitionAnimations.getAnimationResId( r , closeCode, true  );
              resOut = TransitionAnimations.getAnimationResId( r , closeCode, false );
			}
			if ( resIn >= 0 && resOut >= 0 )
				activite.overridePendingTransition( resIn , resOut );
		}
		finally
		{
          if ( wdActivity != null && wdActivity.getFenetre( ) != null )
            wdActivity.getFenetre( ).supprimerEcouteurActivite( this );
		}
	}
}
