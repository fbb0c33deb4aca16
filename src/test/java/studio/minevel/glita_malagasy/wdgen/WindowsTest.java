/*
 * Checks the generated project and its windows through AppStart. Launching sets up the project
 * singleton, its windows, its queries and an image resource. The help window's buttons open three
 * text windows, whose control bounds, colours and fonts are checked. A window's getter throws
 * until that window is open. Helpers reach the controls' container under the content view, compare
 * layout params at twice the dp values and read font families from Robolectric's typeface shadow.
 */
package studio.minevel.glita_malagasy.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.requete.HFQuery;
import fr.pcsoft.wdjava.ui.champs.ViewLayoutParams;
import studio.minevel.glita_malagasy.AppStart;
import studio.minevel.glita_malagasy.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WindowsTest
{
	/**
	 * 8695509 is 0x84AED5; its bytes read as BB=84, GG=AE, RR=D5, with an opaque alpha added, give
	 * 0xFFD5AE84.
	 */
	private static final int FOND = 0xFFD5AE84; // 8695509 as 0x00BBGGRR

	@Test
	public void theLauncherInitialisesTheProjectAndOpensTheMainWindow()
	{
		Activity devant = AppStart.launch();
		// The launcher activity is the activity class nested in the main window's class.
		assertTrue(devant instanceof GWDFFEN_principale.WDActiviteFenetre);
		assertEquals("Glita Malagasy", devant.getTitle());
		// texts keeps only TextView children, in child order, so the main window's image views are
		// not listed.
		assertEquals("[Lisitry ny mpihira, Hira rehetra, Fitadiavana hira, Fanampiana]", texts(devant).toString());
		assertTrue(GWDPGlita_Malagasy.vWD_gnEtathira instanceof WDEntier);
		assertTrue(GWDPGlita_Malagasy.vWD_gnNetatmpihira instanceof WDEntier);
		WDProjet projet = WDProjet.getInstance();
		assertSame(GWDPGlita_Malagasy.ms_Project, projet);
		// Each of the ten windows is looked up by name and must report that same name.
		for (String fenetre : new String[] { "FEN_principale", "FEN_aide", "FEN_Lisitry_ny_mpihira", "FEN_hiraparartiste",
				"FEN_Hira_rehetra", "FEN_fitadiavana_hira", "FEN_hira", "FEN_fanazavana", "FEN_fisaorana", "FEN_hifandray" })
			assertEquals(fenetre, projet.getFenetre(fenetre, false)._getNom());
		for (String requete : new String[] { "REQ_listeartiste", "REQ_titre_hira", "REQ_hiraparartista", "REQ_fitadiavana_hira" })
			assertTrue(WDHF_Manager.getSource(requete) instanceof HFQuery);
		// The resource path with its suffix maps to the help image's selector drawable, while the
		// bare path maps to 0, no resource.
		assertEquals(R.drawable.aide_10_selector, ResourceLoader.getResourceId("C:\\MES PROJETS MOBILE\\GLITA MALAGASY\\AIDE.PNG?E5"));
		assertEquals(0, ResourceLoader.getResourceId("C:\\MES PROJETS MOBILE\\GLITA MALAGASY\\AIDE.PNG"));
		// The help button shows that image: the selector of its states
		assertTrue(GWDPGlita_Malagasy.ms_Project.mWD_FEN_principale.mWD_BTN_Aide.getVue().getBackground() instanceof StateListDrawable);
	}

	@Test
	public void theHelpWindowOpensTheExplanationThanksAndContactWindows()
	{
		Activity aide = AppStart.perform(AppStart.launch(), "BTN_Aide");
		assertEquals("Fanampiana", aide.getTitle());
		assertEquals("[Fanazavana, Fisaorana, Hifandray]", texts(aide).toString());

		Activity fanazavana = AppStart.perform(aide, "BTN_Fanazavana");
		assertEquals("Fanazavana", fanazavana.getTitle());
		TextView texte = (TextView) conteneur(fanazavana).getChildAt(0);
		assertTrue(texte.getText().toString().startsWith("Ny glita malagasy dia natao hitendrena sy hianarana ireo hira malagasy.\nNy fomba"));
		// assertBounds takes dp, and at xhdpi the layout params hold pixels, twice each: here 6,
		// 6, 704 and 1422.
		assertBounds(texte, 3, 3, 352, 711);
		// The background is set on the container's parent, the window's scrolling view, not on the
		// container.
		assertEquals(FOND, ((ColorDrawable) ((View) conteneur(fanazavana).getParent()).getBackground()).getColor());
		assertEquals("fonts/Rockwell.ttf", famille(texte.getTypeface()));

		// Each window is reached from a fresh main window, because launch closes the earlier
		// activities first.
		Activity fisaorana = AppStart.perform(AppStart.perform(AppStart.launch(), "BTN_Aide"), "BTN_Fisaorana");
		assertEquals("Fisaorana", fisaorana.getTitle());
		texte = (TextView) conteneur(fisaorana).getChildAt(0);
		assertTrue(texte.getText().toString().startsWith("Ny Tompo ray ao ambony nanome tombonandro ho antsika."));
		assertBounds(texte, 3, 3, 356, 513);
	}

	@Test
	public void theContactAddressIsOverTheIntroText()
	{
		Activity hifandray = AppStart.perform(AppStart.perform(AppStart.launch(), "BTN_Aide"), "BTN_Hifandray");
		assertEquals("Hifandray", hifandray.getTitle());
		assertEquals(FOND, ((ColorDrawable) ((View) conteneur(hifandray).getParent()).getBackground()).getColor());
		ViewGroup conteneur = conteneur(hifandray);
		TextView intro = (TextView) conteneur.getChildAt(0);
		TextView adresse = (TextView) conteneur.getChildAt(1);
		assertTrue(intro.getText().toString().startsWith("Misaotra anao mampiasa ny Glita Malagasy"));
		assertEquals("contact@mail.example", adresse.getText().toString());
		assertBounds(intro, 3, 23, 355, 490);
		// The address lies inside the intro's area: it spans 74 to 300 across and 136 to 165 down,
		// within the intro's 3 to 358 and 23 to 513.
		assertBounds(adresse, 74, 136, 226, 29);
		// 12582912 = 0xC00000 as 0x00BBGGRR: dark blue; "MS Shell Dlg", -9.0, style 6 (italic, underlined)
		assertEquals(0xFF0000C0, adresse.getCurrentTextColor());
		assertEquals("fonts/MS Shell Dlg.ttf", famille(adresse.getTypeface()));
		// Italic is carried by the typeface, while underlining is checked separately on the paint
		// flags.
		assertEquals(Typeface.ITALIC, adresse.getTypeface().getStyle());
		assertTrue((adresse.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
		// 18 dp at xhdpi's density of 2 gives 36 px.
		assertEquals(36f, adresse.getTextSize(), 0.01f); // 18 dp
		assertEquals(0xFF000000, intro.getCurrentTextColor());
	}

	@Test
	public void aClosedWindowsGetterRaisesTheError()
	{
		AppStart.launch();
		try
		{
			// Before FEN_Hira_rehetra is opened, its getter throws a WDException whose message
			// names the window.
			GWDPGlita_Malagasy.ms_Project.getFEN_Hira_rehetra();
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage().contains("FEN_Hira_rehetra"));
		}
		Activity hira = AppStart.perform(AppStart.launch(), "BTN_Hira_rehetra");
		assertEquals("Hira rehetra", hira.getTitle());
		// Once the window is open, the getter returns the project's field for it.
		assertSame(GWDPGlita_Malagasy.ms_Project.mWD_FEN_Hira_rehetra, GWDPGlita_Malagasy.ms_Project.getFEN_Hira_rehetra());
	}

	private static String famille(Typeface typeface)
	{
		// Robolectric's legacy typeface shadow keeps the family name the typeface was created
		// from, here a fonts/ asset path.
		return ((ShadowLegacyTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
	}

	private static void assertBounds(View vue, int x, int y, int largeur, int hauteur)
	{
		ViewLayoutParams position = (ViewLayoutParams) vue.getLayoutParams();
		// Compared as one string so a failure shows all four values together; each expected value
		// is doubled for the xhdpi density.
		assertEquals("[" + x * 2 + ", " + y * 2 + ", " + largeur * 2 + ", " + hauteur * 2 + "]",
				"[" + position.x + ", " + position.y + ", " + position.width + ", " + position.height + "]");
	}

	/**
	 * @return The layout holding the window's controls, in the window's scrolling view
	 */
	private static ViewGroup conteneur(Activity activite)
	{
		ViewGroup contenu = activite.findViewById(android.R.id.content);
		// The content view's first child is the scrolling view, and its first child is the layout
		// holding the controls.
		return (ViewGroup) ((ViewGroup) contenu.getChildAt(0)).getChildAt(0);
	}

	private static java.util.List<CharSequence> texts(Activity activite)
	{
		java.util.List<CharSequence> textes = new java.util.ArrayList<>();
		ViewGroup conteneur = conteneur(activite);
		for (int i = 0; i < conteneur.getChildCount(); i++)
			if (conteneur.getChildAt(i) instanceof TextView)
				textes.add(((TextView) conteneur.getChildAt(i)).getText());
		return textes;
	}
}
