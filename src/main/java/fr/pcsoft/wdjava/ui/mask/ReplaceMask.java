package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtil;
import fr.pcsoft.wdjava.ui.champs.TextInputField;

/**
 * Classe implémentant le comportement des masques "remplace".
 */
final class ReplaceMask 
implements InputFilter
{
	/**
	 * Chaines de remplacement.
	 */
	private final static String []replacements = {
			decode(prepareKey("")),
			decode(prepareKey(""))
	};

	/**
	 * L'objet Masque principal.
	 */
	final MaskHost host;
    
	ReplaceMask(MaskHost host)
	{
		super();
		this.host = host;
    }	    
	
	/**
	 * Méthode private de décodage de chaine.
	 * 
	 * @param s
	 *            char[] la chaine cryptée à décoder.
	 * @return String la chaine décodée.
	 */
	private static String decode(char s[])
	{
		int l = s.length;
		char eax,edx;
		for (int pos = 0; l > pos; pos++)
		{
			eax = s[pos];
			switch (pos % 5)
			{
				case 0 :
					edx = (char) (eax ^ 'K');
					break;
				case 1 :
					edx = (char) (eax ^ 'B');
					break;
				case 2 :
					edx = (char) (eax ^ ')');
					break;
				case 3 :
					edx = (char) (eax ^ 'O');
					break;
				default :
					edx = (char) (eax ^ '8');
					break;
			}
			s[pos] = edx;
		}
		return new String(s).intern();
	}
	
	/**
	 * Stocke la chaine à décoder au format char[] dans un tableau afin de permettre le décodage via la méthode {@link #decode(char[])}.
	 * 
	 * @param s
	 *            String la chaine à décoder.
	 * @return char[] le tableau préparé.
	 */
	private static char[] prepareKey(String s)
	{
		char t[] = s.toCharArray();
		if (t.length == 1)
			t[0] ^= '8';
		return t;
	}	

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String apply(String str, int _cursorPosition, TextInputField ref)
	{
		return StringUtil.substitute(str, replacements[1], replacements[0]);
	}   
}
