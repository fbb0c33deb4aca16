/*
 * Extends the platform bitmap decode options with target bounds, rotation, mirroring, mutability
 * and EXIF orientation settings. After decoding, a bitmap goes through applyTransforms, which
 * needsTransform gates. computeSampleSize needs outWidth and outHeight already filled and the
 * bounds already set by setTargetView. Package code reads and sets the private scale-to-view state
 * through the static helpers.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.ui.draw.ImageTransforms;
import fr.pcsoft.wdjava.ui.draw.ViewUtils;

public final class DecodeOptions extends BitmapFactory.Options implements Cloneable {
	/**
	 * Target bounds in pixels; they are -1 until setTargetView runs, and canScale requires both to
	 * be positive.
	 */
	private int maxHeight=-1;
	private int maxWidth=-1;
	private boolean scaleToView=false;
	public int orientation=ExifOrientation.ORIENTATION_NORMAL;
	public int mirror=0;
	private boolean makeMutable=false;
	/**
	 * Bit set driven by setFlag and hasFlag.
	 */
	private int flags=0;
	public boolean applyOrientation=false;
	public int exifOrientation=ExifOrientation.ORIENTATION_UNDEFINED;
	public boolean autoOrient=true;
	public int targetSize=-1;
	public boolean keepSource=false;
	
	public DecodeOptions() {
		super();		
		}
	
	// package-level access to the private scaling state
	static boolean isScaleToView(DecodeOptions options)
		{
		return options.scaleToView;
		}
	
	static boolean enableScaleToView(DecodeOptions options)
		{
		options.scaleToView = true;
		return true;
		}
	
	static boolean canScaleToView(DecodeOptions options)
		{
		return options.canScale();
		}
	
	private final boolean canScale()
		{
		return scaleToView && maxHeight>0 && maxWidth>0;
		}
	
	
	public final void setTargetView(View view, boolean scaleToView)
		{
		maxWidth = ViewUtils.getViewWidth(view);
		maxHeight = ViewUtils.getViewHeight(view);
		this.scaleToView = scaleToView;
		}
	
	public final void setFlag(int flag, boolean enabled)
		{
		if(enabled) flags|=flag;
		else flags&=(~flag);
		}

	public final boolean hasFlag(int flag)
		{
		// True only when every bit of flag is set, so a multi-bit mask needs all of its bits.
		return (flags&flag)==flag;
		}
	
	public final Bitmap applyTransforms(Bitmap b)
		{
		// Steps run in a fixed order: rotation, mirror, mutable copy, then EXIF orientation; each
		// step may return a new bitmap.
		if(b!=null && needsTransform())
			{
			if(orientation!=ExifOrientation.ORIENTATION_NORMAL)
				{
				b = ImageTransforms.applyRotation(b, orientation);
				}
			if(mirror!=0)
				{
				b = ImageTransforms.applyMirror(b, mirror);
				}
			if(makeMutable && !b.isMutable())
				{
				b = ImageTransforms.toMutable(b);
				}
			if(applyOrientation && exifOrientation>0)
				{
				b = ExifOrientation.applyOrientation( b,exifOrientation);
				}
			}
		return b;
		}
	
	public final boolean needsTransform()
		{
		return orientation!=ExifOrientation.ORIENTATION_NORMAL
				  || mirror!=0
				  || canScale()
				  || makeMutable
				  || applyOrientation
				  || (inDensity!=0 && inDensity!=inTargetDensity && inScaled==true);
		}

    public final void computeSampleSize()
    	{
		if (outHeight > maxHeight || outWidth > maxWidth)
			{
			// Example: an outHeight of 2000 and an outWidth of 1000 against 500x500 bounds give
			// max(4, 2) = 4.
			inSampleSize = Math.max(Math.round((float) outHeight/ (float) maxHeight),
                              Math.round((float) outWidth / (float) maxWidth));	

			}
    	}
	
	public final DecodeOptions copy()
		{
		DecodeOptions opts = null;
		try
			{
			// Object.clone gives a shallow field copy; if it throws, the error is logged and null
			// is returned.
			opts = (DecodeOptions)clone();
			}
		catch (CloneNotSupportedException e)
			{
			DebugLog.logError(logTag,e);
			}
		return opts;
		}
	
	public final void setApplyOrientation(boolean b)
		{
		// The field is left unchanged when the project is not compatible with the Eclair level.
		if(WDProjet.getInstance().isVersionCompatible(AndroidVersion.ECLAIR.getNumero()))
			{
			applyOrientation=b;
			}
		}
	
	private static final String logTag;

	// decodes the masked log tag
	static
		{
		char[] chars = "".toCharArray();
		if(chars.length == 1)
			{
			chars[0] ^= 0x51;
			}
		int length = chars.length;
		for(int index = 0; length > index; index++)
			{
			char current = chars[index];
			int key;
			switch(index % 5)
				{
				case 0:
					key = 77;
					break;
				case 1:
					key = 7;
					break;
				case 2:
					key = 52;
					break;
				case 3:
					key = 108;
					break;
				default:
					key = 81;
					break;
				}
			chars[index] = (char)(key ^ current);
			}
		logTag = new String(chars).intern();
		}
}
