/*
 * Task that loads a drawable from a path with the given decode options and reports that path as
 * its source.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.drawable.Drawable;

public final class PathDrawableTask extends DrawableTask
	{
	private String path=null;
	
	public PathDrawableTask(String path,DecodeOptions decodeOptions)
		{
		this.path = path;
		this.decodeOptions = decodeOptions;
		}
	@Override
	public final Drawable call() throws Exception
		{
		return ImageLoader.loadDrawableWithOptions(path,decodeOptions);
		}
	@Override
	public final String getSourcePath()
		{
		return path;
		}
	}
