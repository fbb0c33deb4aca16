package fr.pcsoft.wdjava.core.util;

import android.os.Build;
import android.os.Environment;

import fr.pcsoft.wdjava.core.version.AndroidVersion;

import java.io.File;

/**
 * Classe d'infos. sur l'API Android.<br>
 * <br>
 *  
 */
public final class DeviceInfo
{
	private static final String[] strings = {decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars(""))};
	
	/**
     * Nom de version de l'API traitee.
     * @param apiLevel Niveau d'API a traiter.
     * @return Nom de version associe a l'API traitee.
     */
    public static final String getVersionName( int apiLevel )
    {
    	String name = null;	
    	switch (apiLevel) 
		{
			case 3:
				name = strings[11];
				break;
			case 4:
				name = strings[19];
				break;
			case 5:
			case 6:
			case 7:				
				name = strings[9];
				break;
			case 8:
				name = strings[15];
				break;
			case 9:
			case 10:
				name = strings[14];
				break;
			case 11:
			case 12:
			case 13:					
			
				name = strings[18];
				break;				
			case 14:
			case 15:
				name = strings[17];
				break;				
			case 16:
			case 17:
			case 18:
				name = strings[10];
				break;				
			case 19:
			case 20:
				name = strings[16];
				break;				
			case 21:
				name = strings[13];
				break;					
			default:
				name = strings[12];
				break;
    	}
		return(name);
    }
    
    public final static boolean isDeviceModel( DeviceModel deviceModel )
	{
		boolean bRet = false;
		switch (deviceModel)
		{
		case GALAXY_SII:
			bRet = Build.MODEL.equals(strings[6]);
			break;
		case ARCHOS_101_IT:
			StringBuffer sb = new StringBuffer();
			sb.append(Build.BRAND).append("").append(Build.PRODUCT).append("").append(Build.DEVICE);
			bRet = sb.toString().equals(strings[8]);
			break;
		case KINDLE_FIRE:
			bRet = Build.MODEL.equals(strings[7]);
			break;
		case COOLPIX_S800C:
			bRet = Build.MODEL.equals(strings[5]);
			break;
		default: 	
			break;
		}
		return bRet;
	}
    
    /**
	 * Compare le niveau de version SDK du device a un niveau.
	 * @param niveau Niveau de version.
	 * @return Resultat de la comparaison.
     */
	public final static boolean isSdkAtLeast( AndroidVersion niveau )
	{
		return Build.VERSION.SDK_INT >= niveau.getNumero();      
	}
	
	
	public final static String getRelease()
	{
		return android.os.Build.VERSION.RELEASE;
	}
	
	/**
	 * Renvoie le nombre representant la version SDK du device.
	 * @return Numero de version.
	 */
	public final static int getSdkInt()
	{
		return android.os.Build.VERSION.SDK_INT;
	}
	
	/**
	 * Methode indiquant si la classe recherchee est disponible.
	 * @return Vrai si la classe est presente.
	 */
	public final static boolean hasLibrary()
	{
		boolean hasLib = false;
		try
		{
			Class.forName(strings[21]);
			hasLib = true;
		}
		catch (ClassNotFoundException e)
		{
		}		
		return hasLib;
	}
		
	public final static File getExternalStorage()
	{
		return Environment.getExternalStorageDirectory();
	}
	
	/**
	 * Nom de version de l'API du device.
	 * @return Nom de version associe a l'API.
	 */
	public final static String getCurrentVersionName()
	{
		return getVersionName( Build.VERSION.SDK_INT );
	}

	// Decodage des chaines masquees par XOR avec une cle de cinq caracteres
	private static String decode( char[] chars )
	{
		int length = chars.length;
		for (int i = 0; length > i; i++)
		{
			char c = chars[i];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 21;
					break;
				case 1:
					key = 46;
					break;
				case 2:
					key = 99;
					break;
				case 3:
					key = 41;
					break;
				default:
					key = 125;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	private static char[] toChars( String s )
	{
		char[] chars = s.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 0x7d;
		}
		return chars;
	}
	
}
