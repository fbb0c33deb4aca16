/*
 * A transformable SVG element that keeps the android Path given for the d attribute. A pathLength
 * value is only validated and never stored. Other float or path attributes are logged and dropped.
 * reset releases the path.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Path;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Element SVG transformable decrit par un chemin
 * @see android.graphics.Path
 */
final class SvgPath
		extends
		SvgTransformable
{
	/**
	 * Index 0 goes before the attribute name in the debug log; index 1 is the exception message
	 * for a negative pathLength.
	 */
	private static final String[] MESSAGES = {decode(stringToChars("")),decode(stringToChars(""))};

	private static String decode(char[] value)
	{
		final int length = value.length;
		for (int i=0; i<length; i++)
		{
			final char _c = value[i];
			int key;
			switch (i%5)
			{
				case 0:
					key = 81;
					break;
				case 1:
					key = 95;
					break;
				case 2:
					key = 36;
					break;
				case 3:
					key = 12;
					break;
				default:
					key = 37;
					break;
			}

			value[i] = (char) (_c ^ key);
		}
		return new String(value).intern();
	}

	private static char[] stringToChars(String value)
	{
		final char[] chars;
		if ((chars = value.toCharArray()).length == 1)
		{
			chars[0] ^= 37;
		}
		return chars;
	}

	private Path path = null;

	@Override
	public void reset()
	{
		super.reset();
		path = null;
	}

	/**
	 * A pathLength of 0 or more passes and is discarded, while -1 throws MESSAGES[1]. Any other
	 * kind is only logged.
	 */
	@Override
	public void setFloatAttribute(SvgAttribute kind, float value) throws SvgException
	{
		if (kind == SvgAttribute.pathLength)
		{
			if (value < 0)
				throw new SvgException(MESSAGES[1]);
		}
		else
		{
			DebugLog.log(MESSAGES[0] + kind.name());
		}
	}

	/**
	 * A later d replaces the earlier path, and other kinds are logged without changing it.
	 */
	@Override
	public void setPath(SvgAttribute kind, Path value) throws SvgException
	{
		if (kind == SvgAttribute.d)
		{
			path = value;
		}
		else
		{
			DebugLog.log(MESSAGES[0] + kind.name());
		}
	}

	/**
	 * Null before any d attribute arrives, and again after reset.
	 */
	public Path getPath()
	{
		return path;
	}

}
