package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextInputField;

/**
 * Classe implémentant le comportement des masques "minuscule".
 */
final class LowerCaseMask 
implements InputFilter
{
	/**
	 * L'objet Masque principal.
	 */
	final MaskHost host;
    
	LowerCaseMask(MaskHost host)
	{
		super();
		this.host = host;
    }	    
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String apply(String str, int _cursorPosition, TextInputField ref)
	{
		return str != null ? str.toLowerCase() : str;
	}   
}
