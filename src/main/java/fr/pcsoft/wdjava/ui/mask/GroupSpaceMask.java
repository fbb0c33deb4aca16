/*
 * Inserts a space before the 4th, 7th and 10th characters of the text, grouping from the left in
 * threes; the caret position and field are not used.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextInputField;

/**
 * Classe implémentant le comportement des masques "séparateur de groupe espace".
 */
final class GroupSpaceMask 
implements InputFilter
{
	/**
	 * L'objet Masque principal.
	 */
	final MaskHost host;
    
	GroupSpaceMask(MaskHost host)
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
		int length = text.length();
		StringBuffer result = new StringBuffer(length + 3);
		int samePartCount = 0;
		for(int i=0;i<length;i++)
		{
			char current = text.charAt(i);
			// Spaces go in only at counts 3, 6 and 9, so at most three are added:
			// "123456789012345" gives "123 456 789 012345".
			if((samePartCount>0) && (samePartCount%3==0) && (samePartCount <= 9))
			{
				result.append(' ');
			}
			result.append(current);
			samePartCount++;
		}
		return result.toString();
	}	
}
