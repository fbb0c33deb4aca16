/*
 * Rebuilds the text from its digits alone as dot-separated pairs; an empty string is returned
 * unchanged.
 */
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
	public final String apply(String text, int _cursorPosition, TextInputField ref)
	{
		if(!text.equals(""))
		{
			StringBuffer buf = new StringBuffer();
			int len = text.length();
			// Non-digits are dropped, so text with no digits becomes "".
			StringBuffer digits = new StringBuffer();
			for (int i = 0; i < len; i++)
			{
				char ch = text.charAt(i);
				if (Character.isDigit(ch))
					digits.append(ch);
			}
			
			int len2 = digits.length();
			int index = 0;
			// With an odd digit count the first digit stands alone: "12345" gives "1.23.45", while
			// "5" stays "5" with no dot.
			if(len2%2 != 0)
			{
				if (len2 > 1)
					buf.append(digits.charAt(index) + ".");
				else
					buf.append(digits.charAt(index));				
		        index = 1;
			}

			// From here an even number of digits remains, so index+1 stays in range; no dot
			// follows the last pair.
			while(index < len2)
		    {
				buf.append(digits.charAt(index));
				buf.append(digits.charAt(index + 1));
				if (index + 2 < len2) buf.append('.');
				index += 2;
			}
			text = buf.toString();
		}
		return text;
	}
}
