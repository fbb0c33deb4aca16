/*
 * Checks that FocusNavigator moves focus through the main window's navigable controls in order and
 * wraps from the last back to the first. This works whether its target is the window or one of the
 * window's controls. With no target, the move reports false.
 */
package fr.pcsoft.wdjava.ui.focus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import studio.minevel.glita_malagasy.AppStart;
import studio.minevel.glita_malagasy.wdgen.GWDPGlita_Malagasy;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FocusNavigatorTest {

	private static boolean focused(WDFenetre fenetre, String champ) {
		return fenetre.getChamp(champ).getVue().isFocused();
	}

	@Test
	public void moveFocusNextGivesFocusToTheWindowsNextNavigableControl() {
		AppStart.launch();
		WDFenetre principale = GWDPGlita_Malagasy.ms_Project.mWD_FEN_principale;
		FocusNavigator navigator = FocusNavigator.getInstance();
		// target is a field of the single instance, set directly before the moves.
		navigator.target = principale;
		assertTrue(navigator.moveFocusNext());
		assertTrue(focused(principale, "BTN_Lisitry_ny_mpihira"));

		ChampBase bouton = principale.getChamp("BTN_Lisitry_ny_mpihira");
		navigator.target = bouton; // a control: its window moves the focus on
		assertTrue(navigator.moveFocusNext());
		assertTrue(focused(principale, "BTN_Hira_rehetra"));
		// Two more moves step over the one control between and land on BTN_Aide.
		assertTrue(navigator.moveFocusNext());
		assertTrue(navigator.moveFocusNext());
		assertTrue(focused(principale, "BTN_Aide"));
		assertTrue(navigator.moveFocusNext()); // round to the first
		assertTrue(focused(principale, "BTN_Lisitry_ny_mpihira"));

		navigator.target = null;
		// With no target there is nothing to move, and the call gives false.
		assertFalse(navigator.moveFocusNext());
	}
}
