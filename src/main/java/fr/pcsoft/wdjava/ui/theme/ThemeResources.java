/*
 * Holds the light and dark theme resource ids used where Material themes apply, with the platform
 * Material themes as defaults. When the class loads, the static block looks up two style resources
 * by name in the application's package. Each one found, meaning an id above 0, replaces its
 * default. Each name is produced by passing a literal through toKeyChars and then decodeString.
 */
package fr.pcsoft.wdjava.ui.theme;

import android.content.res.Resources;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Classe qui contient les identifiants des thèmes Material utilisés.
 */
public final class ThemeResources {
	
	/**
	 * Identifiant du thème material clair.
	 */
	public static int lightThemeId = android.R.style.Theme_Material_Light;
	
	/**
	 * Identifiant du thème material sombre.
	 */
	public static int themeId = android.R.style.Theme_Material;

	/**
	 * XORs each character in place with one of five keys picked by its index modulo 5, then
	 * interns the result.
	 */
	private static String decodeString(char[] buffer) {
		char xor;
		final int n = buffer.length;
		for (int i = 0; n > i; i++) {
			xor = 0;
			switch (i % 5) {
				case 0: xor = 107-39; break;
				case 1: xor = 74-45; break;
				case 2: xor = 107+23-62; break;
				case 3: xor = 39+22-17; break;
				default: xor = 84+27-19; break;
			}
			buffer[i] = (char) (buffer[i] ^ xor);
		}
		return new String(buffer).intern();
	}

	private static char[] toKeyChars(String str) {
		char[] buffer = str.toCharArray();
		if(buffer.length == 1) {
			buffer[0] = (char)(buffer[0] ^ 0x5C);
		}
		return buffer;
	}

	static {
		// This runs on first use of the class, so the application's resources and context must
		// already be available through WDAppManager.
		final Resources oResources = WDAppManager.getResources();
		final String sPackageName = WDAppManager.getContext().getPackageName();
		final int nIdTheme = oResources.getIdentifier(decodeString(toKeyChars("")), decodeString(toKeyChars("")), sPackageName);
		if(nIdTheme > 0) {
			lightThemeId = nIdTheme;
		}
		final int nIdTheme2 = oResources.getIdentifier(decodeString(toKeyChars("")), decodeString(toKeyChars("")), sPackageName);
		if(nIdTheme2 > 0) {
			themeId = nIdTheme2;
		}
	}
	
}
