/*
 * Holds one SVG node's href string, an optional matrix, and its x, y, width and height lengths.
 * The setters fill these values while attributes are read. A negative width or height is refused
 * with an SvgException, and any other attribute is only logged. reset clears every value so the
 * node can be filled again.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Element SVG porteur d'une reference (href), d'une matrice et de longueurs
 */
final class SvgAnchor
		extends
		SvgNode
		implements
		MatrixHolder
{
	private Matrix matrix = null;

	/**
	 * Index 0 goes before the attribute name in the debug log for ignored attributes; indexes 1
	 * and 2 are the exception messages for a negative width and height.
	 */
	private static final String[] MESSAGES = {decode(stringToChars("")),decode(stringToChars("")),decode(stringToChars(""))};

	/**
	 * Each character is XORed in place with a key picked by its index modulo 5, and the interned
	 * result is returned.
	 */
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
					key = 110;
					break;
				case 1:
					key = 106;
					break;
				case 2:
					key = 65;
					break;
				case 3:
					key = 87;
					break;
				default:
					key = 68;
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
			chars[0] ^= 68;
		}
		return chars;
	}

	private String href = null;

	SvgLength widthLength;

	SvgLength heightLength;

	SvgLength xLength;

	SvgLength yLength;

	/**
	 * The parent reset runs first. Then each length that is still set has its owner link cleared
	 * before the field is dropped.
	 */
	@Override
	public void reset()
	{
		super.reset();

		matrix = null;
		href = null;
		if (widthLength != null)
		{
			widthLength.owner = null;
			widthLength = null;
		}
		if (heightLength != null)
		{
			heightLength.owner = null;
			heightLength = null;
		}
		if (xLength != null)
		{
			xLength.owner = null;
			xLength = null;
		}
		if (yLength != null)
		{
			yLength.owner = null;
			yLength = null;
		}
	}

	@Override
	public void setMatrix(Matrix matrix)
	{
		this.matrix = matrix;
	}

	/**
	 * x and y take any value. width and height are assigned before the sign check, so a width of
	 * -5 stays in widthLength when MESSAGES[1] is thrown. A repeated attribute replaces the
	 * earlier length.
	 */
	@Override
	public void setLengthAttribute(SvgAttribute kind, SvgLength value) throws SvgException
	{
		switch (kind)
		{
			case x:
			{
				xLength = value;
				break;
			}
			case y:
			{
				yLength = value;
				break;
			}
			case width:
			{
				if ((widthLength = value).value<0)
					throw new SvgException(MESSAGES[1]);
				break;
			}
			case height:
			{
				if ((heightLength = value).value<0)
					throw new SvgException(MESSAGES[2]);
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
	 * Only href is kept, and a later href replaces the earlier one; every other string attribute
	 * is logged and ignored.
	 */
	@Override
	public void setStringAttribute(SvgAttribute kind, String value) throws SvgException
	{
		if (kind == SvgAttribute.href)
		{
			href = value;
		}
		else
		{
			DebugLog.log(MESSAGES[0] + kind.name());
		}
	}

	/**
	 * Null until setMatrix is called, and again after reset.
	 */
	public Matrix getMatrix()
	{
		return matrix;
	}

	public String getHref()
	{
		return href;
	}

}
