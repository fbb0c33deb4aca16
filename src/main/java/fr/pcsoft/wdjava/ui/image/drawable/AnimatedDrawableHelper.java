package fr.pcsoft.wdjava.ui.image.drawable;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

/**
 * Builds the animation an animated image resource shows, as its options ask.
 */
public final class AnimatedDrawableHelper {
	/**
	 * @return An animation of the source's frames (last to first when reverse), played once when oneShot, size
	 *         pixels square when size > 0, running at once when autoStart
	 */
	public static Drawable create(AnimationDrawable source, boolean oneShot, int size, boolean autoStart, boolean reverse) {
		AnimationDrawable animation = new AnimationDrawable();
		int count = source.getNumberOfFrames();
		for (int i = 0; i < count; i++) {
			// With 3 frames reversed they are added as 2, 1, 0, each keeping its own duration.
			int frame = reverse ? count - 1 - i : i;
			animation.addFrame(source.getFrame(frame), source.getDuration(frame));
		}
		animation.setOneShot(oneShot);
		// A size of 0 or less leaves the bounds as they were.
		if (size > 0)
			animation.setBounds(0, 0, size, size);
		if (autoStart)
			animation.setVisible(true, true);
		return animation;
	}
}
