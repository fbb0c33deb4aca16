/*
 * Tests ViewUtils and ControlHelper against the app's real windows on a 360 x 640 dp screen at
 * twice the base density. ControlHelper finds a control by name in the current window. ViewUtils
 * then reads or changes its pixel size, layout position, gravity modes, enabled colours and
 * keyboard focus. Each test starts from AppStart.launch, and some move to another window with
 * AppStart.perform, which changes which window is current for the lookups.
 */
package fr.pcsoft.wdjava.ui.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.exception.NotFoundException;
import fr.pcsoft.wdjava.core.exception.WDTypeException;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.ui.champs.ViewLayoutParams;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisie;
import studio.minevel.glita_malagasy.AppStart;
import studio.minevel.glita_malagasy.wdgen.GWDPGlita_Malagasy;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ViewUtilsTest
{
	@Test
	public void geometryAndGravityOfTheControls() throws Exception
	{
		AppStart.launch();
		// getControl resolves the name and checks the control's type; getVue returns the Android
		// view behind the control.
		Button bouton = (Button) ControlHelper.getControl(new WDChaine("BTN_Hira_rehetra"), WDBouton.class).getVue();
		// 280 x 48 dp at (40, 290) on a 2x screen
		assertEquals(560, ViewUtils.getViewWidth(bouton));
		assertEquals(96, ViewUtils.getViewHeight(bouton));
		// Both axes report mode 1 as laid out. The calls below show that modes 2 and 0 mean right
		// and top.
		assertEquals(1, ViewUtils.getHorizontalGravityMode(bouton));
		assertEquals(1, ViewUtils.getVerticalGravityMode(bouton));

		// setBounds writes x, y, width and height into the control's ViewLayoutParams, the same
		// object read back after each call.
		ViewUtils.setBounds(bouton, 10, 20, 30, 40);
		ViewLayoutParams position = (ViewLayoutParams) bouton.getLayoutParams();
		assertEquals("10 20 30 40", position.x + " " + position.y + " " + position.width + " " + position.height);
		ViewUtils.setPosition(bouton, 5, 6);
		// setPosition changes only x and y, and setSize only width and height, so together they
		// replace all four values.
		ViewUtils.setSize(bouton, 7, 8);
		assertEquals("5 6 7 8", position.x + " " + position.y + " " + position.width + " " + position.height);

		// Horizontal mode 2 and vertical mode 0 combine into RIGHT | TOP on the view, and reading
		// the modes back gives the same numbers.
		ViewUtils.setHorizontalGravity(bouton, 2);
		ViewUtils.setVerticalGravity(bouton, 0);
		assertEquals(Gravity.RIGHT | Gravity.TOP, bouton.getGravity());
		assertEquals(2, ViewUtils.getHorizontalGravityMode(bouton));
		assertEquals(0, ViewUtils.getVerticalGravityMode(bouton));
	}

	@Test
	public void enabledColours()
	{
		Activity devant = AppStart.launch();
		TextView texte = new TextView(devant);
		// The first colour is for the enabled state and the second for the disabled state; an
		// enabled view shows the first.
		ViewUtils.setTextColorForEnabled(texte, 0xFF112233, 0xFF445566);
		assertEquals(0xFF112233, texte.getCurrentTextColor());
		// Disabling the view switches it to the second colour and adds a white text shadow.
		ViewUtils.setEnabledState(texte, false);
		assertEquals(0xFF445566, texte.getCurrentTextColor());
		assertEquals(0xFFFFFFFF, texte.getShadowColor());

		// The view is still disabled here. With both colours equal it shows grey 0xFF808080
		// instead of the colour given.
		ViewUtils.setTextColorForEnabled(texte, 0xFF112233, 0xFF112233);
		assertEquals(0xFF808080, texte.getCurrentTextColor());
		// Enabling the view again brings back the given colour and removes the shadow, so its
		// radius is 0.
		ViewUtils.setEnabledState(texte, true);
		assertEquals(0xFF112233, texte.getCurrentTextColor());
		assertEquals(0, texte.getShadowRadius(), 0);
	}

	@Test
	public void focusOnAnEditFieldShowsTheKeyboardAndKeepsItShown() throws Exception
	{
		// Tapping the named button on the launched window gives the search window, which becomes
		// the current one.
		Activity fitadiavana = AppStart.perform(AppStart.launch(), "BTN_Fitadiavana_hira");
		// the input method service's name is hidden: this context gives it whatever the name asked
		Context contexte = new ContextWrapper(fitadiavana.getApplication())
		{
			@Override
			public Object getSystemService(String name)
			{
				return super.getSystemService(Context.INPUT_METHOD_SERVICE);
			}

			@Override
			public Context getApplicationContext()
			{
				return this;
			}
		};
		// Swapping the app context makes the code reach the input method manager through this
		// wrapper.
		WDAppManager.setContext(contexte);
		WDChampSaisie saisie = ControlHelper.getControl(new WDChaine("SAI_Fitadiavana"), WDChampSaisie.class);
		// Focus is taken twice; the keyboard must still be showing after the second call.
		saisie.prendreFocus();
		saisie.prendreFocus();
		// The wrapper ignores the name it is asked for, so any name reaches the input method
		// manager.
		assertTrue(shadowOf((InputMethodManager) contexte.getSystemService("")).isSoftInputVisible());
	}

	@Test
	public void aControlIsFoundByNameInTheCurrentWindowAndOfItsType() throws Exception
	{
		AppStart.perform(AppStart.launch(), "BTN_Aide");
		WDBouton bouton = ControlHelper.getControl(new WDChaine("BTN_Fisaorana"), WDBouton.class);
		// Once the help window is open, the name resolves to that window's button in the generated
		// project.
		assertSame(GWDPGlita_Malagasy.ms_Project.mWD_FEN_aide.mWD_BTN_Fisaorana, bouton);
		// A control passed in place of a name comes back unchanged.
		assertSame(bouton, ControlHelper.getControl(bouton, WDBouton.class));
		// A blank name gives the current window. A window's name matches even when its letter case
		// differs.
		assertSame(GWDPGlita_Malagasy.ms_Project.mWD_FEN_aide, ControlHelper.getFenetre(new WDChaine("")));
		assertSame(GWDPGlita_Malagasy.ms_Project.mWD_FEN_hira, ControlHelper.getFenetre(new WDChaine("fen_HIRA")));
		try
		{
			// The name is right but the type is wrong, so WDTypeException is raised.
			ControlHelper.getControl(new WDChaine("BTN_Fisaorana"), WDLibelle.class);
			fail();
		}
		catch (WDTypeException e)
		{
		}
		try
		{
			// A control of the window behind is not in the current window
			ControlHelper.getControl(new WDChaine("BTN_Hira_rehetra"), WDBouton.class);
			fail();
		}
		catch (NotFoundException e)
		{
		}
	}
}
