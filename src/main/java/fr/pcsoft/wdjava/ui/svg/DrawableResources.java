package fr.pcsoft.wdjava.ui.svg;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;

import com.caverock.androidsvg.SVG;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.file.FileFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Vector images (SVG), for ImageLoader when an image is no bitmap: the AndroidSVG library parses and draws them.
 */
public final class DrawableResources
{
	/**
	 * @return The drawing of the SVG resource, null when the resource is no SVG document
	 */
	public static Drawable getDrawable(int resId)
	{
		try
		{
			// Any failure, a missing resource as well as a parse error, gives null.
			return toDrawable(SVG.getFromResource(WDAppManager.getResources(), resId));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * @return The drawing of the SVG file, null when there is no such file or it is no SVG document
	 */
	public static Drawable getDrawable(String path)
	{
		File file = FileFactory.getFile(path);
		// Only a plain file is read: a directory or a missing path gives null without opening
		// anything.
		if (!file.isFile())
			return null;
		// The stream is closed whether parsing succeeds or fails.
		try (InputStream in = new FileInputStream(file))
		{
			return toDrawable(SVG.getFromInputStream(in));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * @return The drawing of the SVG document, null when the bytes are no SVG document
	 */
	public static Drawable getDrawable(byte[] data)
	{
		try
		{
			// Null data also gives null: the exception it raises is caught like any other.
			return toDrawable(SVG.getFromInputStream(new ByteArrayInputStream(data)));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private static Drawable toDrawable(SVG svg)
	{
		// The document is rendered to a picture once; each draw replays that picture.
		return new PictureDrawable(svg.renderToPicture());
	}
}
