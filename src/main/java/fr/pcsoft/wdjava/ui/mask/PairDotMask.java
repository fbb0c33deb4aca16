package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextInputField;

/**
 * Classe implémentant le comportement des masques "pair point".
 */
final class PairDotMask 
implements InputFilter
{
	/**
	 * L'objet Masque principal.
	 */
	final MaskHost host;
    
	PairDotMask(MaskHost host)
	{
		super();
		this.host = host;
    }	    
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String apply(String c, int _cursorPosition, TextInputField ref)
	{
		if(!c.equals(""))
		{
			StringBuffer buf = new StringBuffer();
			int len = c.length();
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < len; i++)
			{
				char ch = c.charAt(i);
				if (Character.isDigit(ch))
					buffer.append(ch);
			}
			
			int len2 = buffer.length();
			int index = 0;
			if(len2%2 != 0)
			{
				if (len2 > 1)
					buf.append(buffer.charAt(index) + ".");
				else
					buf.append(buffer.charAt(index));				
		        index = 1;
			}

			while(index < len2)
		    {
				buf.append(buffer.charAt(index));
				buf.append(buffer.charAt(index + 1));
				if (index + 2 < len2) buf.append('.');
				index += 2;
			}
			c = buf.toString();
		}
		return c;
	}
}
