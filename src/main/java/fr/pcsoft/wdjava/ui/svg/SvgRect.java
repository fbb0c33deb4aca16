/*
 * A transformable SVG element that stores the rx, ry, width and height lengths. None of these is
 * checked for sign here. Unknown attributes are logged as MESSAGE followed by the attribute name.
 * reset detaches and drops every stored length.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Element SVG transformable defini par quatre longueurs
 */
final class SvgRect
		extends
		SvgTransformable
{
	SvgLength rx;

	SvgLength ry;

	SvgLength width;

	SvgLength height;

	private static final String MESSAGE = init();

	private static String init()
	{
		final char[] value = "".toCharArray();
		final int length = value.length;
		if (length==1)
			value[0] ^= 31;
		for (int i=0;i<length;i++)
		{
			int key;
			final char _c = value[i];
			switch (i%5)
			{
				case 0:
					key = 60;
					break;
				case 1:
					key = 124;
					break;
				case 2:
					key = 125;
					break;
				case 3:
					key = 81;
					break;
				default:
					key = 31;
					break;
			}
			value[i] = (char) (_c ^ key);
		}
		return new String(value).intern();
	}

	/**
	 * The parent reset runs first; each length's owner is cleared before its field is set to null.
	 */
	@Override
	public void reset()
	{
		super.reset();
		if (rx != null)
		{
			rx.owner = null;
			rx = null;
		}
		if (width != null)
		{
			width.owner = null;
			width = null;
		}
		if (ry != null)
		{
			ry.owner = null;
			ry = null;
		}
		if (height != null)
		{
			height.owner = null;
			height = null;
		}
	}

	/**
	 * A repeated attribute replaces the earlier length, and negative values are stored as they
	 * are.
	 */
	@Override
	public void setLengthAttribute(SvgAttribute kind, SvgLength value) throws SvgException
	{
		switch (kind)
		{
			case rx:
			{
				rx = value;
				break;
			}
			case ry:
			{
				ry = value;
				break;
			}
			case height:
			{
				height = value;
				break;
			}
			case width:
			{
				width = value;
				break;
			}
			default:
			{
				DebugLog.log(MESSAGE + kind.name());
				break;
			}
		}
	}

}
