/*
 * Provides named ArgbColor instances, each created on first request, for the special codes that
 * ArgbColor.fromArgb maps. It also builds a text colour list for selectable Android text views.
 * The constructor is private, so only the getters here create PresetColor objects, and each colour
 * has one shared instance.
 */
package fr.pcsoft.wdjava.ui.color;

import android.content.res.ColorStateList;
import android.widget.TextView;

public final class PresetColor extends ArgbColor {
	private PresetColor(int r, int g, int b) {
		super( r, g, b );
	}

	private static PresetColor blackPreset = null;

	public final static PresetColor getBlack2() {
		// Instanciation paresseuse
		if (blackPreset == null) {
			blackPreset = new PresetColor( 0, 0, 0 );
		}
		return blackPreset;

	}

	/**
	 * Alias getters hand back the very instance of another getter, so getBlackAlias() ==
	 * getBlack2().
	 */
	public final static PresetColor getBlackAlias() {
		return PresetColor.getBlack2();
	}

	private static PresetColor whitePreset = null;

	public final static PresetColor getWhite() {
		// Instanciation paresseuse
		if (whitePreset == null) {
			whitePreset = new PresetColor( 255, 255, 255 );
		}
		return whitePreset;

	}

	public final static PresetColor getWhiteCopy() {
		return PresetColor.getWhite();
	}

	private static PresetColor darkGrayPreset = null;

	public final static PresetColor getDarkGray() {
		// Instanciation paresseuse
		if (darkGrayPreset == null) {
			darkGrayPreset = new PresetColor( 64, 64, 64 );
		}
		return darkGrayPreset;

	}

	private static PresetColor grayPreset = null;

	public final static PresetColor getGray() {
		// Instanciation paresseuse
		if (grayPreset == null) {
			grayPreset = new PresetColor( 128, 128, 128 );
		}
		return grayPreset;

	}

	public final static PresetColor getDefaultWhite() {
		return PresetColor.getWhite();
	}

	public final static PresetColor getFace() {
		return PresetColor.getButtonFace();
	}

	private static PresetColor buttonFacePreset = null;

	public final static PresetColor getButtonFace() {
		// Instanciation paresseuse
		if (buttonFacePreset == null) {
			buttonFacePreset = new PresetColor( 0xD4, 0xD0, 0xC8 );
		}
		return buttonFacePreset;
	}

	/**
	 * ColorStateList uses the first state set that matches. A selected view gets -1, which is
	 * opaque white. The empty set catches every other state and gives the view's default text
	 * colour, read once when this method is called.
	 */
	final static public ColorStateList createSelectedTextColors(TextView v) {
		return new ColorStateList( new int[][] {
				new int[] {
					android.R.attr.state_selected
				}, new int[] {} }, new int[] {
			-1, /* TextColor when selected (white) */
			v.getTextColors().getDefaultColor() /* Default TextColor */
		} );
	}

	private static PresetColor navyPreset = null;

	public final static PresetColor getNavy() {
		// Instanciation paresseuse
		if (navyPreset == null) {
			// (10, 36, 106) packs to 0xFF0A246A.
			navyPreset = new PresetColor( 10, 36, 106 );
		}
		return navyPreset;

	}
}
