package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtil;
import fr.pcsoft.wdjava.ui.champs.TextInputField;

/**
 * Classe implémentant le comportement des masques "majuscule".
 */
final class UpperCaseMask 
implements InputFilter
{
	/**
	 * L'objet Masque principal.
	 */
	final MaskHost host;
    
	UpperCaseMask(MaskHost host)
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
		str = str.toUpperCase();
		
		// Saisie d'un chiffre ou d'un espace : ajout automatique d'un espace selon la longueur du texte
		int len = str.length();
		if(len == 1)
		{
			char c = str.charAt(0);
			if(Character.isDigit(c) || c == ' ')
			{
				String content = ref.getTexteAffiche();
				String txt = StringUtil.replace(content, " ", "");
				int txtLen = txt.length();
				if(txtLen == 4 || txtLen == 9 || txtLen == 20)
				{
					str += " ";
					MaskHost.selectionRange[0] = content.length() + 2;
					MaskHost.selectionRange[1] = content.length() + 2;
				}
			}
		}
		return str;
	}   
}
