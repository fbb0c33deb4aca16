/*
 * A leaf SVG node that holds a single offset float. It stores the offset attribute, logs any other
 * float attribute, reports no children and ignores children added to it.
 */
package fr.pcsoft.wdjava.ui.svg;

import java.util.Collections;
import java.util.List;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Element SVG sans enfant portant un decalage (offset)
 */
final class SvgStop
		extends
		SvgNode
{
	private static final String MESSAGE = init();

	private static String init()
	{
		final char[] value;
		final int length = (value = "".toCharArray()).length;
		if (length==1)
			value[0] ^= 50;
		for (int i=0;i<length;i++)
		{
			int key;
			char c = value[i];
			switch (i%5)
			{
				case 0:
					key = 67;
					break;
				case 1:
					key = 90;
					break;
				case 2:
					key = 117;
					break;
				case 3:
					key = 124;
					break;
				default:
					key = 50;
					break;
			}
			value[i] = (char) (c ^ key);
		}
		return new String(value).intern();
	}

	/**
	 * Defaults to 0 until an offset attribute arrives; any value is accepted, with no range check.
	 */
	public float offset = 0;

	@Override
	public void setFloatAttribute(SvgAttribute kind, float value) throws SvgException
	{
		if (kind == SvgAttribute.offset)
		{
			offset = value;
		}
		else
		{
			DebugLog.log(MESSAGE + kind.name());
		}
	}

	/**
	 * Always an empty, immutable list, whatever addChild was given.
	 */
	@Override
	public List<SvgChild> getChildren()
	{
		return Collections.emptyList();
	}

	/**
	 * Takes any child without storing it and without throwing, so getChildren stays empty.
	 */
	@Override
	public void addChild(SvgChild child) throws SvgException
	{

	}

}
