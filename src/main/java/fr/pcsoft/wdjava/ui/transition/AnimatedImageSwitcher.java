/*
 * ImageSwitcher that builds its child views as full-size, centred ImageViews and listens to its
 * own animation. When an animation ends, it removes itself through its activity's window manager
 * and posts the end callback. When detached from the window, it recycles both bitmaps and clears
 * its bounds and callback.
 */
package fr.pcsoft.wdjava.ui.transition;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import fr.pcsoft.wdjava.core.util.AsyncOperation;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

final class AnimatedImageSwitcher extends ImageSwitcher implements Animation.AnimationListener , ViewSwitcher.ViewFactory {
	private final static String[] STRINGS = { decode( toChars( "" ) ), decode( toChars( "" ) ) };

	private BitmapDrawable	fromBitmap	= null;
	private BitmapDrawable	toBitmap	= null;
	private Rect bounds = null;
	private AsyncOperation<Void> endCallback = null;

	/**
	 * Created with no context; makeView takes its context from the activity that ActivityTracker
	 * reports as current.
	 */
	protected AnimatedImageSwitcher( ) {
		super( null );
	}

	/**
	 * XORs each char in place with one of five keys chosen by its index modulo 5, then interns the
	 * result.
	 */
	private static String decode( char[] chars ) {
		int length = chars.length;
		for ( int i = 0 ; length > i ; i++ ) {
			char c = chars[i];
			int key;
			switch ( i % 5 ) {
				case 0:
					key = 90;
					break;
				case 1:
					key = 84;
					break;
				case 2:
					key = 90;
					break;
				case 3:
					key = 61;
					break;
				default:
					key = 39;
					break;
			}
			chars[i] = (char) ( key ^ c );
		}
		return new String( chars ).intern( );
	}

	/**
	 * A one-char input is XOR-ed with 0x27 before decode runs; longer inputs are unchanged.
	 */
	private static char[] toChars( String s ) {
		char[] chars = s.toCharArray( );
		if ( chars.length == 1 ) {
			chars[0] ^= 0x27;
		}
		return chars;
	}

	@Override
	public final View makeView( ) {
		ImageView imageView = new ImageView( ActivityTracker.getCurrentActivity( ) );
		// CENTER shows the image unscaled in the middle of the switcher, and MATCH_PARENT makes
		// each child fill it.
		imageView.setScaleType( ImageView.ScaleType.CENTER );
		imageView.setLayoutParams( new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.MATCH_PARENT ) );
		return imageView;
	}

	@Override
	public final void onAnimationEnd( Animation animation ) {
		Context context = getContext( );
		// Only an Activity context has a WindowManager to remove this view from; the view is
		// removed before the callback is posted.
		if ( context != null && ( context instanceof Activity ) ) {
			final WindowManager windowManager = ( (Activity) context ).getWindowManager( );
			if ( windowManager != null )
				windowManager.removeView( this );
		}

		if ( endCallback != null )
			endCallback.postResult( );
	}

	@Override
	public final void onAnimationRepeat( Animation animation ) {
		// Only the end of the animation needs handling, so its start and repeat do nothing.
		;
	}

	@Override
	public final void onAnimationStart( Animation animation ) {
		;
	}

	@Override
	protected final void onDetachedFromWindow( ) {
		super.onDetachedFromWindow( );
		// Recycling frees the pixel memory, so these drawables must not be shown after detaching;
		// the isRecycled check avoids a second recycle.
		if ( fromBitmap != null ) {
			Bitmap bmp = fromBitmap.getBitmap( );
			if ( !bmp.isRecycled( ) )
				bmp.recycle( );
			fromBitmap = null;
		}

		if ( toBitmap != null ) {
			Bitmap bmp = toBitmap.getBitmap( );
			if ( !bmp.isRecycled( ) )
				bmp.recycle( );
			toBitmap = null;
		}

		// Bounds and callback are dropped as well, so a reattached switcher has no end callback
		// until one is set again.
		bounds = null;
		endCallback = null;
	}

}
