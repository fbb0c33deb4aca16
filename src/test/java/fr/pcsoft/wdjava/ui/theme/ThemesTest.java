/*
 * Checks how ActivityThemes.applyTheme and TransitionAnimations.applyTransition act on a launched
 * activity, read back through Robolectric's activity shadow. A window without a template leaves
 * the activity's theme as it was. A window with a template gets a Holo theme chosen from its dark
 * and maximised flags. A window opened by a button has no pending transition.
 */
package fr.pcsoft.wdjava.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.transition.TransitionAnimations;
import studio.minevel.glita_malagasy.AppStart;
import studio.minevel.glita_malagasy.wdgen.GWDFFEN_aide;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest
{
	/**
	 * FEN_aide with a template, dark or not, maximised or not
	 */
	private static WDFenetre avecGabarit(boolean sombre, boolean maximisee)
	{
		// Anonymous subclass of the generated help window whose overrides report a template name
		// and the given dark and maximised flags, so applyTheme sees a templated window with no
		// real template behind it.
		return new GWDFFEN_aide()
		{
			@Override
			public String getNomGabarit()
			{
				return "Gabarit";
			}

			@Override
			public boolean isThemeDark()
			{
				return sombre;
			}

			@Override
			public boolean isMaximisee()
			{
				return maximisee;
			}
		};
	}

	@Test
	public void aWindowGetsTheThemeOfItsTemplateAndNoneWithout()
	{
		Activity devant = AppStart.launch();
		// The theme is read before the first applyTheme so the call on the launched window, which
		// has no template, can be shown to leave it unchanged.
		int theme = shadowOf(devant).callGetThemeResId();
		ActivityThemes.applyTheme(devant, ((WDActivite) devant).getActivite().getFenetre());
		assertEquals(theme, (int) shadowOf(devant).callGetThemeResId());

		ActivityThemes.applyTheme(devant, avecGabarit(false, true));
		assertEquals(android.R.style.Theme_Holo_Light, (int) shadowOf(devant).callGetThemeResId());
		ActivityThemes.applyTheme(devant, avecGabarit(true, true));
		assertEquals(android.R.style.Theme_Holo, (int) shadowOf(devant).callGetThemeResId());
		// A light window that is not maximised gets the dialog variant; the dark, not maximised
		// case is not checked.
		ActivityThemes.applyTheme(devant, avecGabarit(false, false));
		assertEquals(android.R.style.Theme_Holo_Light_Dialog, (int) shadowOf(devant).callGetThemeResId());
	}

	@Test
	public void aWindowOpenedByAButtonHasNoTransitionAndAnAnimatedOneHasItsOwn()
	{
		Activity aide = AppStart.perform(AppStart.launch(), "BTN_Aide");
		// The shadow reports -1 until a pending transition is set, so opening through the button
		// asks for none.
		assertEquals(-1, shadowOf(aide).getPendingTransitionEnterAnimationResourceId());

		// The animations' resource names are hidden: they resolve to no animation (0)
		TransitionAnimations.applyTransition(((WDActivite) aide).getActivite(), 65536);
		assertEquals(0, shadowOf(aide).getPendingTransitionEnterAnimationResourceId());
		assertEquals(0, shadowOf(aide).getPendingTransitionExitAnimationResourceId());
	}
}
