package fr.pcsoft.wdjava.ui.theme;

import android.app.Activity;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.util.DeviceInfo;
import fr.pcsoft.wdjava.core.util.StringUtil;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDWindow;

/**
 * Gère les différents thèmes des activités.
 */
public final class ActivityThemes {
	
	
	/**
	 * Gabarit pour lequel aucun thème n'est appliqué.
	 */
	public static final String gabaritSansTheme = decodeString(toKeyChars(""));
	
	/**
	 * Gabarit qui demande la compatibilité Honeycomb.
	 */
	public static final String gabaritHoneycomb = decodeString(toKeyChars(""));

	/**
	 * Autre gabarit qui demande la compatibilité Honeycomb.
	 */
	public static final String gabaritHoneycombBis = decodeString(toKeyChars(""));

	/**
	 * Préfixe des noms de gabarits.
	 */
	public static final String gabaritPrefix = decodeString(toKeyChars(""));

	/**
	 * Chaines utilisées pour identifier les thèmes.
	 */
	private static final String[] themeStrings = new String[]{decodeString(toKeyChars("")),decodeString(toKeyChars("")),decodeString(toKeyChars(""))};



	/**
	 * Applique le thème adéquoit à l'activité représentée par la
	 * fenêtre passée en paramètre.
	 * @param oActivite Une activité.
	 * @param oHote La fenêtre associée à <code>oActivite</code>.
	 */
	public static final void applyTheme(Activity oActivite, WDFenetre oHote) {
		if(DeviceInfo.isSdkAtLeast(AndroidVersion.HONEYCOMB)) {
			final String sGabarit = oHote.getNomGabarit();
			if(!StringUtil.isEmpty(sGabarit) && !sGabarit.equalsIgnoreCase(gabaritSansTheme)) {
				final int nIdStyle;
				final boolean bApplyMaterial;
				{
					bApplyMaterial = DeviceInfo.isSdkAtLeast(AndroidVersion.LOLLIPOP) && WDProjet.getInstance().isActiveThemeMaterialDesign();
				}
				if(!oHote.isThemeDark()) {
					if(oHote.isMaximisee()) {
						int nIdTheme = 0;
						if(!oHote.isAvecActionBarExt()) {
							if(bApplyMaterial) {
								nIdTheme = android.R.style.Theme_Material_Light_NoActionBar;
							} else {
								nIdTheme = oActivite.getResources().getIdentifier(themeStrings[2],themeStrings[0],oActivite.getPackageName());
							}
						}
						nIdStyle = nIdTheme != 0 ? nIdTheme : bApplyMaterial ? ThemeResources.lightThemeId : android.R.style.Theme_Holo_Light;
					}else {
						nIdStyle = bApplyMaterial ? android.R.style.Theme_Material_Light_Dialog : android.R.style.Theme_Holo_Light_Dialog;
					}
				}else {
					if(oHote.isMaximisee()) {
						int nIdTheme = 0;
						if(!oHote.isAvecActionBarExt()) {
							if(bApplyMaterial) {
								nIdTheme = android.R.style.Theme_Material_NoActionBar;
							} else {
								nIdTheme = oActivite.getResources().getIdentifier(themeStrings[1],themeStrings[0],oActivite.getPackageName());
							}
						}
						nIdStyle = nIdTheme != 0 ? nIdTheme : bApplyMaterial ? ThemeResources.themeId : android.R.style.Theme_Holo;
					}else {
						nIdStyle = bApplyMaterial ? android.R.style.Theme_Material_Dialog : android.R.style.Theme_Holo_Dialog;
					}
				}
				if(nIdStyle > 0) {
					oActivite.setTheme(nIdStyle);
					oHote.setIdThemeActivity(nIdStyle);
				}
			}
		}
	}
	
	/**
	 * Détermine si le thème passé en paramètre est celui du système.
	 * @param nIdTheme L'id du thème à tester.
	 * @return <code>true</code> si le thème est celui du mode Material du système.
	 */
	public static final boolean isMaterialTheme(int nIdTheme) {
		return DeviceInfo.isSdkAtLeast(AndroidVersion.LOLLIPOP) && (nIdTheme  == ThemeResources.lightThemeId
				|| nIdTheme == android.R.style.Theme_Material_Light_Dialog
				|| nIdTheme == android.R.style.Theme_Material_Light_NoActionBar
				|| nIdTheme == ThemeResources.themeId
				|| nIdTheme == android.R.style.Theme_Material_Dialog
				|| nIdTheme == android.R.style.Theme_Material_NoActionBar);
	}

	
	/**
	 * Teste si le gabarit est utilisable, en vérifiant la compatibilité
	 * Honeycomb pour les gabarits qui la demandent.
	 * @param sNomGabarit Le nom du gabarit.
	 * @param oFenetre Une fenêtre. 
	 * @return <code>false</code> si le nom ne commence pas par le préfixe des gabarits ;
	 * sinon la compatibilité du projet avec Honeycomb si le gabarit de la fenêtre la demande,
	 * <code>true</code> dans les autres cas.
	 */
	public static final boolean isHoneycombTemplate(String sNomGabarit, WDWindow oFenetre) {
		if(sNomGabarit.startsWith(gabaritPrefix)) {
			final String sGabarit = oFenetre.getNomGabarit();
			if(sGabarit.equalsIgnoreCase(gabaritHoneycombBis) || sGabarit.equalsIgnoreCase(gabaritHoneycomb)) {
				return WDProjet.getInstance().isVersionCompatible(AndroidVersion.HONEYCOMB.getNumero());
			}
			return true;
		}
		return false;
	}
	
	private static String decodeString(char[] buffer) {
		char xor;
		final int n = buffer.length;
		for (int i = 0; n > i; i++) {
			xor = 0;
			switch (i % 5) {
				case 0: xor = 16+65-77; break;
				case 1: xor = 52-36; break;
				case 2: xor = 52; break;
				case 3: xor = 61; break;
				default: xor = 41+155-88; break;
			}
			buffer[i] = (char) (buffer[i] ^ xor);
		}
		return new String(buffer).intern();
	}

	private static char[] toKeyChars(String str) {
		char[] buffer = str.toCharArray();
		if(buffer.length == 1) {
			buffer[0] = (char)(buffer[0] ^ 0x6C);
		}
		return buffer;
	}

}
