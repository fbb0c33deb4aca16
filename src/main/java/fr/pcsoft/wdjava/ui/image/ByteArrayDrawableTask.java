/*
 * Task that decodes a drawable from an in-memory byte array with the given decode options; it has
 * no source path, so getSourcePath yields null.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.drawable.Drawable;

public final class ByteArrayDrawableTask extends DrawableTask
	{
	private byte[] imageBytes = null;
	
	public ByteArrayDrawableTask(byte[] imageBytes,DecodeOptions decodeOptions)
		{
		this.imageBytes = imageBytes;
		this.decodeOptions = decodeOptions;
		}
	@Override
	public final Drawable call() throws Exception
		{
		return ImageLoader.decodeDrawable(imageBytes,decodeOptions);
		}
	@Override
	public final String getSourcePath()
		{
		return null;
		}
}
