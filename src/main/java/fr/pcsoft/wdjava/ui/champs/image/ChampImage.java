package fr.pcsoft.wdjava.ui.champs.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.image.DecodeOptions;
import fr.pcsoft.wdjava.ui.image.ImageLoader;

/**
 * An image control: shows an image the project declares, or a file, scaled into the control keeping its
 * proportions.
 */
public class ChampImage extends ChampBase
{
	@Override
	protected View creerVue(Context contexte)
	{
		ImageView image = new ImageView(contexte);
		// Scaled to fit inside the control, keeping its proportions, centred.
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return image;
	}

	/**
	 * Loads the image through ImageLoader, sampled down to the control's size: give the size first
	 * @param image The image's key as the project declares it, or a file's path
	 */
	public void setImage(String image)
	{
		DecodeOptions options = new DecodeOptions();
		// Decoding follows the view's size, so the control's size must be set before the image.
		options.setTargetView(vue, true);
		((ImageView) vue).setImageDrawable(ImageLoader.loadDrawableWithOptions(image, options));
	}

	/**
	 * @return true while the control has no view (not made yet)
	 */
	public final boolean isReleased()
	{
		return vue == null;
	}
}
