/*
 * A transformable SVG element that collects point values. Each float given for the points
 * attribute is appended to a FloatQueue in arrival order, one number per call. Other attributes
 * are logged, and reset swaps in a new empty queue.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.util.FloatQueue;

/**
 * Element SVG transformable defini par une liste de points
 */
class SvgPolyline
		extends
		SvgTransformable
{

	/*
	 * Liste des points définissant la ligne
	 */
	FloatQueue points = new FloatQueue();

	/**
	 * Goes before the attribute name in the debug log for ignored attributes.
	 */
	private static final String MESSAGE = init();

	private static String init()
	{
		final char[] value = "".toCharArray();
		if (value.length==1)
		{
			value[0] ^= 51;
		}
		final int length = value.length;
		for (int i=0;i<length;i++)
		{
			int key;
			char c = value[i];
			switch (i%5)
			{
				case 0:
					key = 74;
					break;
				case 1:
					key = 18;
					break;
				case 2:
					key = 94;
					break;
				case 3:
					key = 4;
					break;
				default:
					key = 51;
					break;
			}
			value[i] = (char) (c ^ key);
		}
		return new String(value).intern();
	}

	/**
	 * A fresh queue replaces the old one instead of emptying it.
	 */
	@Override
	public final void reset()
	{
		super.reset();
		points = new FloatQueue();
	}

	/**
	 * Values are appended without any check, so negative or repeated numbers are kept as given.
	 */
	@Override
	public final void setFloatAttribute(SvgAttribute kind, float value) throws SvgException
	{
		if (kind == SvgAttribute.points)
		{
			points.add(value);
		}
		else
		{
			DebugLog.log(MESSAGE + kind.name());
		}
	}

}
