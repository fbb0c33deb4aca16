/*
 * Base for SVG nodes that contain others. It accepts only children that are matrix providers.
 * Every x, y, width and height length it receives is appended to a list, so repeated attributes
 * pile up instead of replacing each other. The lists are created on first use. reset detaches each
 * length, then empties and drops the lists.
 */
package fr.pcsoft.wdjava.ui.svg;

import java.util.LinkedList;
import java.util.List;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Preparation d'un element SVG contenant d'autres elements
 */
abstract class SvgContainer
		extends
		SvgNode
{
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
					key = 2;
					break;
				case 1:
					key = 108;
					break;
				case 2:
					key = 48;
					break;
				case 3:
					key = 92;
					break;
				default:
					key = 30;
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
			chars[0] ^= 30;
		}
		return chars;
	}

	/**
	 * Null means no x value has been seen yet; the list is created by the first x length.
	 */
	public List<SvgLength> xValues;

	public List<SvgLength> yValues;

	public List<SvgLength> widthValues;

	public List<SvgLength> heightValues;

	/**
	 * Owners are cleared while the lists still hold the lengths; after clear() there would be no
	 * references left to detach.
	 */
	@Override
	public void reset()
	{
		super.reset();
		if (xValues != null)
		{
			for (SvgLength length : xValues)
			{
				length.owner = null;
			}
			xValues.clear();
			xValues = null;
		}
		if (yValues != null)
		{
			for (SvgLength length : yValues)
			{
				length.owner = null;
			}
			yValues.clear();
			yValues = null;
		}
		if (widthValues != null)
		{
			for (SvgLength length : widthValues)
			{
				length.owner = null;
			}
			widthValues.clear();
			widthValues = null;
		}
		if (heightValues != null)
		{
			for (SvgLength length : heightValues)
			{
				length.owner = null;
			}
			heightValues.clear();
			heightValues = null;
		}
	}

	/**
	 * Any child that is not an SvgMatrixProvider is refused with MESSAGES[0] before the parent
	 * adds it. Because the method is final, subclasses cannot relax this check.
	 */
	@Override
	public final void addChild(SvgChild child) throws SvgException
	{
		if (!(child instanceof SvgMatrixProvider))
		{
			throw new SvgException(MESSAGES[0]);
		}
		super.addChild(child);
	}

	/**
	 * Each call appends: two x attributes give an xValues list of size 2, in call order. No sign
	 * check is made here. Other kinds are logged with MESSAGES[1] and ignored.
	 */
	@Override
	public final void setLengthAttribute(SvgAttribute kind, SvgLength value) throws SvgException
	{
		switch (kind)
		{
			case x:
			{
				if (xValues == null)
					xValues = new LinkedList<SvgLength>();
				xValues.add(value);
				break;
			}
			case width:
			{
				if (widthValues == null)
					widthValues = new LinkedList<SvgLength>();
				widthValues.add(value);
				break;
			}
			case y:
			{
				if (yValues == null)
					yValues = new LinkedList<SvgLength>();
				yValues.add(value);
				break;
			}
			case height:
			{
				if (heightValues == null)
					heightValues = new LinkedList<SvgLength>();
				heightValues.add(value);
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
