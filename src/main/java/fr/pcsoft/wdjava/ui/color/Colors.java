package fr.pcsoft.wdjava.ui.color;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Offers a set of utility methods for color manipulation
 */
public final class Colors {

	/**
	 * Cache of weakly referenced colors, keyed by their opaque ARGB value
	 */
	public static final HashMap colorCache = new HashMap( 16 );
	private static int counter = 0;
	private static final int[] EMPTY_INTS = new int[0];

	public static int getColor(int argb) {
		ArgbColor c = ArgbColor.fromArgb( argb );
		return ( c != null ) ? c.getArgb() : toOpaqueArgb( argb );
	}

	@SuppressWarnings( "boxing" )
	public static ArgbColor getCachedColor(int argb) {
		ArgbColor c = ArgbColor.fromArgb( argb );
		if (c == null) {
			argb = toOpaqueArgb( argb );
			Integer key = Integer.valueOf( argb );
			WeakReference ref = (WeakReference) colorCache.get( key );
			if (ref != null) {
				ArgbColor ca = (ArgbColor) ref.get();
				if (ca != null)
					return ca;
			}
			c = new ArgbColor( argb );
			ref = new WeakReference( c );
			colorCache.put( key, ref );

			if (colorCache.size() % 5 == 0) {

				// Drop the entries whose colors have been garbage collected
				Iterator keys = colorCache.keySet().iterator();
				Integer i;
				while (keys.hasNext()) {
					i = (Integer) keys.next();
					ref = (WeakReference) colorCache.get( i );
					if (ref.get() == null)
						keys.remove();
				}
			}

		}
		return c;
	}

	/**
	 * @param argb
	 *            ARGB color (4 bytes)
	 * @return True if at least one of the red, green or blue channels is at most 128
	 */
	public static final boolean isDark(int argb) {
		return ( ( ( argb >> 16 ) & 0xFF ) <= 128 || ( ( argb >> 8 ) & 0xFF ) <= 128 ||
				( ( argb >> 0 ) & 0xFF ) <= 128 );
	}

	/**
	 * @param argb
	 *            ARGB color (4 bytes)
	 * @return The same color with red and blue swapped and without alpha, or -1 if the color is fully transparent
	 */
	public static int swapChannels(int argb) {
		if (( ( ( argb >> 24 ) & 0xFF ) == 0x00 ))
			return -1;
		return ( argb & 0xFF00 ) | ( ( argb & 0xFF ) << 16 ) // 0x0000FF --> 0xFF0000
				| ( ( argb & 0xFF0000 ) >> 16 ); // 0xFF0000 --> 0x0000FF
	}

	/**
	 * @param argb
	 *            Color with red and blue in swapped order (4 bytes)
	 * @return Opaque ARGB color (4 bytes) obtained from the given color
	 */
	private static int toOpaqueArgb(int argb) {
		return 0xFF000000 | // Transparency inited to 0xFF
				( argb & 0xFF ) << 16 | ( argb & 0xFF00 ) | // Red and blue are swapped, green stays in place
				( argb & 0xFF0000 ) >> 16;

	}

	/**
	 * @param argb
	 *            ARGB color (4 bytes)
	 * @return True if argb represent white or black
	 */
	public final static boolean isWhiteOrBlack(int argb) {
		return argb == -1 || argb == 0xff000000;
	}

}
