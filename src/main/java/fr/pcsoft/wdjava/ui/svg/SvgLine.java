/*
 * A transformable SVG element that stores three lengths, from the x1, y1 and x2 attributes. Only
 * x1 is checked for a negative value. Any other kind, y2 included, is logged and ignored. reset
 * detaches and drops each stored length.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Element SVG transformable defini par trois longueurs
 */
final class SvgLine
		extends
		SvgTransformable
{

	/**
	 * Index 0 goes before the attribute name in the debug log; index 1 is the exception message
	 * for a negative x1.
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
					key = 125;
					break;
				case 1:
					key = 96;
					break;
				case 2:
					key = 17;
					break;
				case 3:
					key = 72;
					break;
				default:
					key = 42;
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
			chars[0] ^= 42;
		}
		return chars;
	}

	SvgLength startX;

	SvgLength startY;

	SvgLength endX;

	/**
	 * x1 is stored before its check, so a negative x1 remains in startX when the exception is
	 * thrown. x2 and y1 accept any value.
	 */
	@Override
	public void setLengthAttribute(SvgAttribute kind, SvgLength value) throws SvgException
	{
		switch (kind)
		{
			case x1:
			{
				if ((startX = value).value<0)
					throw new SvgException(MESSAGES[1]);
				break;
			}
			case x2:
			{
				endX = value;
				break;
			}
			case y1:
			{
				startY = value;
				break;
			}
			default:
			{
				DebugLog.log(MESSAGES[0] + kind.name());
				break;
			}
		}
	}

	/**
	 * The parent reset runs first; each length's owner is cleared before its field is dropped.
	 */
	@Override
	public void reset()
	{
		super.reset();
		if (startX != null)
		{
			startX.owner = null;
			startX = null;
		}
		if (startY != null)
		{
			startY.owner = null;
			startY = null;
		}
		if (endX != null)
		{
			endX.owner = null;
			endX = null;
		}
	}
}
