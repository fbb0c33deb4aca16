/*
 * Checks that the main window's two images and the help button's background show the app's
 * drawables. Robolectric draws natively, so real pixels are compared. Bitmaps are matched by
 * aspect ratio and centre pixel, so a scaled copy still passes.
 */
package studio.minevel.glita_malagasy.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import studio.minevel.glita_malagasy.AppStart;
import studio.minevel.glita_malagasy.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainWindowImagesTest
{
	@Test
	public void theMainWindowShowsTheImagesOfItsDeclaredKeys()
	{
		AppStart.launch();
		GWDFFEN_principale fenetre = GWDPGlita_Malagasy.ms_Project.mWD_FEN_principale;
		assertShows(R.drawable.image1_8, ((ImageView) fenetre.mWD_IMAGE1.getVue()).getDrawable());
		assertShows(R.drawable.ss_logocolor1_9, ((ImageView) fenetre.mWD_SS_LOGOCOLOR1.getVue()).getDrawable());
		Drawable aide = fenetre.mWD_BTN_Aide.getVue().getBackground();
		assertTrue(aide instanceof StateListDrawable);
		// With no pressed or focused state, the selector's current drawable is expected to be the
		// normal image.
		assertShows(R.drawable.aide_10_normal, aide.getCurrent());
	}

	private static void assertShows(int resId, Drawable drawable)
	{
		Bitmap attendue = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), resId);
		Bitmap montree = ((BitmapDrawable) drawable).getBitmap();
		// Aspect ratios are compared by cross-multiplying, with no division. For example, 100x50
		// against 200x100 gives 100*100 = 50*200.
		assertEquals(attendue.getWidth() * montree.getHeight(), attendue.getHeight() * montree.getWidth());
		// The centre pixel of each bitmap is compared, a point that scaling keeps at the same
		// relative place.
		assertEquals(attendue.getPixel(attendue.getWidth() / 2, attendue.getHeight() / 2),
				montree.getPixel(montree.getWidth() / 2, montree.getHeight() / 2));
	}
}
