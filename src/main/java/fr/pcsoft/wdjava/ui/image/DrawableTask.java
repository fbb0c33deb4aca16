/*
 * Base for tasks that produce a drawable; the options default to the loader's shared defaults
 * until a subclass replaces them. Subclasses supply call() and getSourcePath().
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.util.ResultTask;

public abstract class DrawableTask extends ResultTask<Drawable> {
	private final static String logTag;
	protected DecodeOptions decodeOptions = ImageLoader.defaultOptions;

	// decodes the masked log tag
	static
		{
		char[] chars = "".toCharArray();
		if(chars.length == 1)
			{
			chars[0] ^= 0x2d;
			}
		int length = chars.length;
		for(int index = 0; length > index; index++)
			{
			char current = chars[index];
			int key;
			switch(index % 5)
				{
				case 0:
					key = 127;
					break;
				case 1:
					key = 78;
					break;
				case 2:
					key = 18;
					break;
				case 3:
					key = 67;
					break;
				default:
					key = 45;
					break;
				}
			chars[index] = (char)(key ^ current);
			}
		logTag = new String(chars).intern();
		}
	
	public final Drawable loadDrawable()
		{
		Drawable drawable = null;
		try
			{
			// Calls run() and then reads the result; any exception is logged and the method
			// returns null.
			run();
			drawable = getResult();
			}
		catch(Exception e)
			{
			DebugLog.logError(logTag,e);
			}
		return drawable;
		}
	
	@Override
	protected final void executeAsync()
		{
		// The options object is changed in place, so every other holder of the same instance also
		// sees scale-to-view enabled.
		DecodeOptions.enableScaleToView(decodeOptions);
		super.executeAsync();
		}
	
	public abstract String getSourcePath();
}
