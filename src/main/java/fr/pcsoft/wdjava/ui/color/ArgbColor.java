/*
 * Wraps one packed ARGB int and turns colour codes into shared colour objects. These codes either
 * have red and blue swapped or are special 0xF-prefixed values. fromArgb checks a fixed set of
 * codes and returns an instance created on first use, held either in a static field here or by a
 * PresetColor getter. For any other code it returns null, so a caller such as
 * Colors.getCachedColor builds its own colour. The stored value is private and has no setter, so
 * an instance keeps its colour for life.
 */
package fr.pcsoft.wdjava.ui.color;

public class ArgbColor implements ColorValue {
	/**
	 * ARGB Integer value of the color
	 */
	private int argb = 0xFF000000;

	public ArgbColor(int argb) {
		super();
		this.argb = argb;
	}

	/**
	 * Builds an opaque colour from three channels, each masked to its low byte. So (192, 192, 192)
	 * gives 0xFFC0C0C0, and a red of 300 is stored as 44.
	 */
	public ArgbColor(int r, int g, int b) {
		int a = 255;

		this.argb = ( a & 0xFF ) << 24 | ( r & 0xFF ) << 16 | ( g & 0xFF ) << 8 | ( b & 0xFF ) << 0;
	}

	/**
	 * Plain colors are given with red and blue swapped; 0xF... values map to preset colors
	 */
	public final static ArgbColor fromArgb(int argb) {
		ArgbColor c;
		// Inputs carry blue in the high byte, so 0x0000FF yields opaque red 0xFFFF0000. Each
		// cached colour is built on the first matching call and reused afterwards.
		switch (argb) {
			case 0x0000FF:
				if (redColor == null)
					redColor = new ArgbColor( 0xFFFF0000 );
				c = redColor;
				break;
			case 0x00FF00:
				if (greenColor == null)
					greenColor = new ArgbColor( 0xFF00FF00 );
				c = greenColor;
				break;
			case 0xFF0000:
				if (blueColor == null)
					blueColor = new ArgbColor( 0xFF0000FF );
				c = blueColor;
				break;
			case 0x00FFFF:
				if (yellowColor == null)
					yellowColor = new ArgbColor( 0xFFFFFF00 );
				c = yellowColor;
				break;
			case 0xFF00FF:
				if (magentaColor == null)
					magentaColor = new ArgbColor( 0xFFFF00FF );
				c = magentaColor;
				break;
			case 0xFFFF00:
				if (cyanColor == null)
					cyanColor = new ArgbColor( 0xFF00FFFF );
				c = cyanColor;
				break;
			case 0x0FFFFFF:
				if (whiteColor == null)
					whiteColor = new ArgbColor( 0xFFFFFFFF );
				c = whiteColor;
				break;
			// Both codes resolve to the PresetColor black, which is a different object from the
			// one getBlack() returns for 0x00000000.
			case 0xF4000000:
			case 0xF6000000:
				c = PresetColor.getBlack2();
				break;
			case 0xC0C0C0:
				if (silverColor == null) {
					silverColor = new ArgbColor( 192, 192, 192 );
				}
				c = silverColor;
				break;
			case 0x808080:
				if (grayColor == null) {
					grayColor = new ArgbColor( 128, 128, 128 );
				}
				c = grayColor;
				break;
			// Zero here means black, while 0xFFFFFFFF below means transparent, whose stored value
			// is 0.
			case 0x00000000:
				c = ArgbColor.getBlack();
				break;
			case 0xFFFFFFFF: // transparent
				c = getTransparent();
				break;

			case 0xF2000000:
				c = PresetColor.getButtonFace();
				break;
			case 0xF1000000:
				c = PresetColor.getWhite();
				break;
			case 0xF1800000:
				c = PresetColor.getWhite();
				break;
			case 0xF3800000:
				c = PresetColor.getDarkGray();
				break;
			case 0xF3000000:
				c = PresetColor.getGray();
				break;
			case 0xF4800000:
				c = PresetColor.getWhiteCopy();
				break;
			case 0xF5800000:
				c = PresetColor.getDefaultWhite();
				break;
			case 0xF7000000:
				c = PresetColor.getBlackAlias();
				break;
			case 0xF7000001:
				c = PresetColor.getFace();
				break;
			case 0xF5000000:
				c = PresetColor.getNavy();
				break;
			case 0xF6800000:
				c = PresetColor.getButtonFace();
				break;
			// Unlisted codes, such as 0x123456, return null rather than a converted colour.
			default:
				c = null;
		}
		return c;
	}

	/**
	 * fromArgb, getBlack and getTransparent fill these on first use and return the same instance
	 * afterwards.
	 */
	private static ArgbColor blackColor = null;
	private static ArgbColor whiteColor = null;
	private static ArgbColor redColor = null;
	private static ArgbColor greenColor = null;
	private static ArgbColor blueColor = null;
	private static ArgbColor yellowColor = null;
	private static ArgbColor magentaColor = null;
	private static ArgbColor cyanColor = null;
	private static ArgbColor spareColorC = null;
	private static ArgbColor silverColor = null;
	private static ArgbColor grayColor = null;
	private static ArgbColor spareColorN = null;
	private static ArgbColor spareColorM = null;
	private static ArgbColor transparentColor = null;

	public final static ArgbColor getBlack() {
		// Instanciation paresseuse
		if (blackColor == null) {
			blackColor = new ArgbColor( 0xFF000000 );
		}
		return blackColor;
	}

	public final static ArgbColor getTransparent() {
		// Instanciation paresseuse
		if (transparentColor == null) {
			// Transparent is stored as ARGB 0 with zero alpha, so getSwappedArgb returns -1 for
			// it.
			transparentColor = new ArgbColor( 0 );
		}
		return transparentColor;
	}

	@Override
	public final int getArgb() {
		return this.argb;
	}

	/**
	 * Returns the colour with red and blue swapped and no alpha, through Colors.swapChannels.
	 * Opaque red 0xFFFF0000 becomes 0x0000FF.
	 */
	public final int getSwappedArgb() {
		return Colors.swapChannels( this.argb );
	}

	@Override
	public int hashCode() {
		return this.argb;
	}

}
