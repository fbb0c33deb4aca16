/*
 * A container that takes its group from its source. setSource accepts only another container. It
 * keeps the source itself when the source is an SvgGroup, and otherwise asks the source, as a
 * matrix provider, for its group.
 */
package fr.pcsoft.wdjava.ui.svg;

/**
 * Conteneur SVG reprenant le groupe de l'element conteneur source
 */
final class SvgDefs
		extends
		SvgContainer
		implements
		SvgMatrixProvider
{
	private SvgGroup group = null;
	private static final String MESSAGE = init();
	private static String init()
	{
		final char[] value = "".toCharArray();
		final int length = value.length;
		if (length==1)
			value[0] ^= 88;
		for (int i=0;i<length;i++)
		{
			int key;
			final char _c = value[i];
			switch (i%5)
			{
				case 0:
					key = 90;
					break;
				case 1:
					key = 6;
					break;
				case 2:
					key = 113;
					break;
				case 3:
					key = 54;
					break;
				default:
					key = 88;
					break;
			}
			value[i] = (char) (_c ^ key);
		}
		return new String(value).intern();
	}

	@Override
	public void reset()
	{
		super.reset();
		group = null;
	}

	/**
	 * The parent setSource runs before the type check, so it has already been applied when MESSAGE
	 * is thrown. A defs source hands over whatever group it holds.
	 */
	@Override
	public void setSource(SvgSource value) throws SvgException
	{
		super.setSource(value);
		if (!(value instanceof SvgContainer))
		{
			throw new SvgException(MESSAGE);
		}
		if (value instanceof SvgGroup)
		{
			group = (SvgGroup) value;
		}
		else
		{
			group = ((SvgMatrixProvider) value).getGroup();
		}
	}

	/**
	 * Null until setSource succeeds, and again after reset.
	 */
	@Override
	public SvgGroup getGroup()
	{
		return group;
	}

}
