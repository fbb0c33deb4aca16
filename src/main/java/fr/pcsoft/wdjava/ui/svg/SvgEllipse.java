/*
 * A transformable SVG element that stores four lengths: cx, cy, fx and fy. cx and cy refuse
 * negative values with an SvgException, while fx and fy take any value. Unknown attributes are
 * logged, and reset detaches and drops every stored length.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Element SVG transformable defini par quatre longueurs
 */
final class SvgEllipse
		extends
		SvgTransformable
{
	SvgLength cx;

	SvgLength cy;

	SvgLength fx;

	SvgLength fy;

	/**
	 * Index 0 is the exception message shared by a negative cx and cy; index 1 goes before the
	 * attribute name in the log for ignored attributes.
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
					key = 37;
					break;
				case 1:
					key = 87;
					break;
				case 2:
					key = 118;
					break;
				case 3:
					key = 113;
					break;
				default:
					key = 67;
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
			chars[0] ^= 67;
		}
		return chars;
	}

	/**
	 * The parent reset runs first. Each length's owner is cleared before the field is set to null.
	 */
	@Override
	public void reset()
	{
		super.reset();
		if (fy != null)
		{
			fy.owner = null;
			fy = null;
		}
		if (fx != null)
		{
			fx.owner = null;
			fx = null;
		}
		if (cy != null)
		{
			cy.owner = null;
			cy = null;
		}
		if (cx != null)
		{
			cx.owner = null;
			cx = null;
		}
	}

	/**
	 * cx and cy are assigned before the sign check, so a cx of -2 stays stored when the exception
	 * is thrown. A repeated attribute replaces the earlier length.
	 */
	@Override
	public void setLengthAttribute(SvgAttribute kind, SvgLength value) throws SvgException
	{
		switch (kind)
		{
			case cx:
			{
				if ((cx = value).value<0)
					throw new SvgException(MESSAGES[0]);
				break;
			}
			case cy:
			{
				if ((cy = value).value<0)
					throw new SvgException(MESSAGES[0]);
				break;
			}
			case fx:
			{
				fx = value;
				break;
			}
			case fy:
			{
				fy = value;
				break;
			}
			default:
			{
				DebugLog.log(MESSAGES[1] + kind.name());
				break;
			}
		}
	}
}
