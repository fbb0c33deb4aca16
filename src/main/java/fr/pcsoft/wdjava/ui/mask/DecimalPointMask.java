package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextInputField;

/**
 * Classe implémentant le comportement des masques "point décimal".
 */
final class DecimalPointMask 
implements InputFilter
{
	/**
	 * L'objet Masque principal.
	 */
	final MaskHost host;
    
	DecimalPointMask(MaskHost host)
	{
		super();
		this.host = host;
    }	    
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String apply(String str, int position, TextInputField ref)
	{
		// Gestion du cas particulier d'un nombre saisi à la suite d'un autre, on rajoute automatiquement un '.'
		int len = str.length();
		if(len == 1)
		{
			String content = ref.getTexteAffiche();
			if(ref.getDebutSelection() == ref.getFinSelection() && position > 0 && position == content.length()
			&& Character.isDigit(content.charAt(position-1)) 
			&& Character.isDigit(str.charAt(0))
			&& content.length()+1 < 14)
			{				
				str += ".";
				MaskHost.selectionRange[0] = ref.getDebutSelection()+2;
				MaskHost.selectionRange[1] = ref.getDebutSelection()+2;
			}
		}
		return str;
	}   
}
