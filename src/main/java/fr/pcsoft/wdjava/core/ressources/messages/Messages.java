package fr.pcsoft.wdjava.core.ressources.messages;

import fr.pcsoft.wdjava.core.application.AppConfig;
import fr.pcsoft.wdjava.core.application.AppUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class Messages
{
	private static ResourceBundle defaultBundle;
	private static ResourceBundle errorBundle;
	private static ResourceBundle dialogBundle;
	private static ResourceBundle alternateBundle;
	private static ResourceBundle warningBundle;

	private final static String[] suffixes = new String[] {
			decrypt(prepare("")),
decrypt(prepare("")),
decrypt(prepare("")),
decrypt(prepare("")),
decrypt(prepare("")),
decrypt(prepare("")),
decrypt(prepare(""))};

	private static Locale locale = new Locale(decrypt(prepare("")));

	static
	{
		String	sLocal;

		sLocal = AppUtils.getProperty(AppConfig.BUILD, decrypt(prepare("")));
		if (sLocal == null)
		{			
			DebugLog.log(decrypt(prepare("")));
			sLocal = decrypt(prepare(""));
		}
		
		locale = new Locale(sLocal);
	}

	/**
	 * Renvoie la valeur correspondant a une clé specifique du Message standard.    
	 * @param p_sMessageKey Nom de la clé   
	 * @return Valeur trouvée 
	 */
	public static String getMessage(String p_sMessageKey)	{
		String	sMessage = ""; 

		try	{
			if (defaultBundle == null)	{
				defaultBundle = ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[0], locale);				
			}

			sMessage = MessageFormat.format(defaultBundle.getString(p_sMessageKey), null); 			
		}
		catch (MissingResourceException e)	{
		}

		return sMessage;
	}

	/**
	 * Renvoie la valeur correspondant a une clé specifique du Message standard.    
	 * @param p_sMessageKey Nom de la clé   
	 * @param p_sMessageArgument Argument  
	 * @return Valeur trouvée 
	 */
	public static String getMessageWithArg(String p_sMessageKey, String p_sMessageArgument)	{
		String 	sMessage = ""; 
		String	oParameters[] = new String[] { p_sMessageArgument };

		try	{
			if (defaultBundle == null)	{
				defaultBundle = ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[0], locale);				

			}

			sMessage = MessageFormat.format(defaultBundle.getString(p_sMessageKey), oParameters); 		
		}
		catch (MissingResourceException e)	{
		}

		return sMessage;
	}

	/**
	 * Renvoie la valeur correspondant a une clé specifique du Message standard.    
	 * @param p_sMessageKey Nom de la clé   
	 * @param p_sMessageArgument1 Argument 1 
	 * @param p_sMessageArgument2 Argument 2 
	 * @return Valeur trouvée 
	 */
	public static String getMessageWithTwoArgs(String p_sMessageKey, String p_sMessageArgument1, String p_sMessageArgument2)	{
		String 	sMessage = ""; 
		String	oParameters[] = new String[] { p_sMessageArgument1, p_sMessageArgument2 };

		try	{
			if (defaultBundle == null)	{
				defaultBundle = ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[0], locale);				

			}

			sMessage = MessageFormat.format(defaultBundle.getString(p_sMessageKey), oParameters); 			

		}
		catch (MissingResourceException e)	{
		}

		return sMessage;
	}

	/**
	 * Renvoie la valeur correspondant a une clé specifique du Message de Message.    
	 * @param p_sMessageKey Nom de la clé   
	 * @param p_sMessageArgument1 Argument 1 
	 * @param p_sMessageArgument2 Argument 2 
	 * @param p_sMessageArgument3 Argument 3 
	 * @return Valeur trouvée 
	 */
	public static String getMessageWithThreeArgs(String p_sMessageKey, String p_sMessageArgument1, String p_sMessageArgument2, String p_sMessageArgument3)	{
		String 	sMessage = ""; 
		String	oParameters[] = new String[] { p_sMessageArgument1, p_sMessageArgument2, p_sMessageArgument3 };

		try	{
			if (dialogBundle == null)	{
				dialogBundle = ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[3], locale);				

			}

			sMessage = MessageFormat.format(dialogBundle.getString(p_sMessageKey), oParameters); 			

		}
		catch (MissingResourceException e)	{
		}

		return sMessage;
	}

	/**
	 * Renvoie la valeur correspondant a une clé specifique du Message de Message.    
	 * @param p_sMessageKey Nom de la clé   
	 * @param p_sMessageArgument1 Argument 1 
	 * @param p_sMessageArgument2 Argument 2 
	 * @param p_sMessageArgument3 Argument 3 
	 * @param p_sMessageArgument4 Argument 4 
	 * @return Valeur trouvée 
	 */
	public static String getMessageWithFourArgs(String p_sMessageKey, String p_sMessageArgument1, String p_sMessageArgument2, String p_sMessageArgument3, String p_sMessageArgument4)	{
		String 	sMessage = ""; 
		String	oParameters[] = new String[] { p_sMessageArgument1, p_sMessageArgument2, p_sMessageArgument3, p_sMessageArgument4 };

		try	{
			if (dialogBundle == null)	{
				dialogBundle = ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[3], locale);				

			}

			sMessage = MessageFormat.format(dialogBundle.getString(p_sMessageKey), oParameters); 			

		}
		catch (MissingResourceException e)	{
		}

		return sMessage;
	}

	/**
	 * Renvoie la valeur correspondant a une clé specifique du Message de Message.    
	 * @param p_sMessageKey Nom de la clé   
	 * @param p_sMessageArgument Argument 
	 * @return Valeur trouvée 
	 */
	public static String getDialogMessageWithArg(String p_sMessageKey, String p_sMessageArgument)	{
		String 	sMessage = ""; 
		String	oParameters[] = new String[] { p_sMessageArgument };

		try	{
			if (dialogBundle == null)	{
				dialogBundle = ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[3], locale);				

			}

			sMessage = MessageFormat.format(dialogBundle.getString(p_sMessageKey), oParameters); 			

		}
		catch (MissingResourceException e)	{
		}

		return sMessage;
	}

	/**
	 * Renvoie la valeur correspondant a une clé specifique du Message de Message.    
	 * @param p_sMessageKey Nom de la clé   
	 * @param p_sMessageArgument1 Argument 1 
	 * @param p_sMessageArgument2 Argument 2 
	 * @return Valeur trouvée 
	 */
	public static String getDialogMessageWithTwoArgs(String p_sMessageKey, String p_sMessageArgument1, String p_sMessageArgument2)	{
		String 	sMessage = ""; 
		String	oParameters[] = new String[] { p_sMessageArgument1, p_sMessageArgument2 };

		try	{
			if (dialogBundle == null)	{
				dialogBundle = ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[3], locale);				

			}

			sMessage = MessageFormat.format(dialogBundle.getString(p_sMessageKey), oParameters); 			

		}
		catch (MissingResourceException e)	{
		}

		return sMessage;
	}

	/**
	 * Renvoie la valeur correspondante à une clé spécifique du Message de Message.    
	 * @param p_sMessageKey Nom de la clé   
	 * @return Valeur trouvée 
	 */
	public static String getDialogMessage(String p_sMessageKey)	{
		String 	sMessage = "";

		try	{
			if (dialogBundle == null)	{
				dialogBundle = ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[3], locale);				

			}

			sMessage = MessageFormat.format(dialogBundle.getString(p_sMessageKey), null); 			

		}
		catch (MissingResourceException e)	{
		}

		return sMessage;
	}

	/**
	 * Renvoie la valeur correspondante à une clé spécifique du Message alternatif.    
	 * @param p_sMessageKey Nom de la clé   
	 * @return Valeur trouvée 
	 */
	public static String getAlternateMessage(String p_sMessageKey)	{
		String 	sMessage = ""; 

		try	{
			if (alternateBundle == null)	{
				alternateBundle = ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[2], locale);				

			}

			sMessage = MessageFormat.format(alternateBundle.getString(p_sMessageKey), null); 			

		}
		catch (MissingResourceException e)	{
		}

		return sMessage;
	}

	/**
	 * Renvoie la valeur correspondante à une clé spécifique du Message d'avertissement.    
	 * @param p_sMessageKey Nom de la clé   
	 * @return Valeur trouvée 
	 */
	public static String getWarningMessage(String p_sMessageKey)	{
		String 	sMessage = ""; 

		try	{
			if (warningBundle == null)	{
				warningBundle = ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[6], locale);				

			}

			sMessage = warningBundle.getString(p_sMessageKey); 			

		}
		catch (MissingResourceException e)	{
		}

		return sMessage;
	}

	/**
	 * Renvoie la valeur correspondante à une clé spécifique du Message d'erreur.    
	 * @param p_sMessageKey Nom de la clé   
	 * @return Valeur trouvée 
	 */
	public static String getErrorMessage(String p_sMessageKey)	{
		String 	sMessage = ""; 

		try	{
			if (errorBundle == null)	{
				errorBundle = ResourceBundle.getBundle(suffixes[1] + locale.getLanguage().toLowerCase() + suffixes[4], locale);				

			}

			sMessage = errorBundle.getString(p_sMessageKey); 			

		}
		catch (MissingResourceException e)	{
		}

		return sMessage;
	}	
	
	/**
	 * Décode les caractères protégés de la clé.   
	 * @param chars Tableau des caractères encodés.   
	 * @return Chaine décodée. 
	 */
	private static String decrypt(char chars[])	{
		int length = chars.length;
		for (int i = 0; length > i; i++)	{
			char localchar = chars[i];
			int clesel;
			switch (i % 5){
			case 0: 
				clesel = 0x60; 
				break;
			case 1: 
				clesel = 0x27; 
				break;
			case 2: 
				clesel = 0x16; 
				break;
			case 3: 
				clesel = 0x18; 
				break;
			default: 
				clesel = 0x79;
			}
			chars[i] = (char) (clesel ^ localchar);
		}

		return 	new String(chars).intern();
	}
	/**
	 * Convertit la chaine en tableau de caractères ; pour une chaine de moins de deux caractères,
	 * le premier caractère est combiné par XOR avec 0x79.   
	 * @param string Chaine à convertir.   
	 * @return Tableau de caractères. 
	 */
	private static char[] prepare(String string) {
		char[] acstr = string.toCharArray();
		if (acstr.length == 1) {
			acstr[0] ^= 0x79;
		}
		return  acstr;
	}
}
