/*
 * Checks FontCache.getFont. The same arguments give the same cached holder, while a different
 * style flag or a different name gives another one. Sizes are derived from the size argument.
 * Applying a holder to a TextView sets the font file taken from the app's assets, the style and
 * the line flags. A name with no bundled file falls back to the platform default typeface in the
 * style asked for.
 */
package fr.pcsoft.wdjava.ui.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

import studio.minevel.glita_malagasy.AppStart;

@RunWith(RobolectricTestRunner.class)
public class FontCacheTest
{
	@Test
	public void theSameCallGivesTheSameFontAndSizesFollowTheirRule()
	{
		AppStart.launch();
		// The four flags are bold, italic, underline and strike-through, in that order, as the
		// checks below show.
		TypefaceHolder police = FontCache.getFont("Rockwell", -9.0, true, false, false, true);
		assertSame(police, FontCache.getFont("Rockwell", -9.0, true, false, false, true));
		assertNotSame(police, FontCache.getFont("Rockwell", -9.0, false, false, false, true));
		assertNotSame(police, FontCache.getFont("MS Shell Dlg", -9.0, true, false, false, true));
		// A negative size is 58/72 of its points: -9 gives 7 points, 18 at 184 dpi; a positive size is points
		assertEquals(18.0, police.getSize(), 0);
		// A positive size is in points, so 9 × 184 / 72 gives 23 pixels.
		assertEquals(23.0, FontCache.getFont("Rockwell", 9.0, false, false, false, false).getSize(), 0);
		// Size 0 takes the default holder's size.
		assertEquals(TypefaceHolder.getDefault().getSize(), FontCache.getFont("Rockwell", 0, false, false, false, false).getSize(), 0);

		TextView texte = new TextView(RuntimeEnvironment.getApplication());
		police.applyTo(texte);
		// The font file is looked up as fonts/<name>.ttf.
		assertEquals("fonts/Rockwell.ttf", famille(texte.getTypeface()));
		assertEquals(Typeface.BOLD, texte.getTypeface().getStyle());
		// Of the two line flags, only strike-through is set, matching the flags passed.
		assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, texte.getPaintFlags() & (Paint.STRIKE_THRU_TEXT_FLAG | Paint.UNDERLINE_TEXT_FLAG));
	}

	@Test
	public void aFontTheAppDoesNotCarryIsTheDefaultOne()
	{
		AppStart.launch();
		// A name with no font file and a blank name both give the default typeface in the style
		// asked for.
		assertSame(Typeface.defaultFromStyle(Typeface.ITALIC), FontCache.getFont("Wingdings", 12.0, false, true, false, false).typeface);
		assertSame(Typeface.defaultFromStyle(Typeface.NORMAL), FontCache.getFont("", -9.0, false, false, false, false).typeface);
	}

	private static String famille(Typeface typeface)
	{
		return ((ShadowLegacyTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
	}
}
