/*
 * Root of the style property holders. getProperty always delegates to readProperty. Each subclass
 * handles its own indexes and passes the rest up the chain. Here an unhandled index is logged,
 * reads return null and writes are ignored.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Base class for style property holders<br/>
 * Unknown property indexes are reported to the debug log.
 */
@SuppressWarnings( "nls" )
public abstract class BaseStyle implements StyleAccessor {

	public final Object getProperty(int index) {
		return readProperty( index );
	}

	public Object readProperty(int index) {
		DebugLog.log( encodedStrings[1] + index + encodedStrings[0] );
		return null;
	}

	/**
	 * XORs each char in place with a key chosen by its position modulo 5, then interns the
	 * resulting string.
	 */
	private static final String decode(char[] redux) {
		int l = redux.length;
		for (int i = 0; l > i; i++) {
			char c = redux[i];
			int o = 0x0;
			switch (i % 0x5) {
				case 0x0:
					o = 0x4D;
					break;
				case 0x1:
					o = 0x55;
					break;
				case 0x2:
					o = 0x2A;
					break;
				case 0x3:
					o = 0x30;
					break;
				default:
					o = 0x8;
					break;
			}
			c ^= o;
			redux[i] = c;
		}
		return new String( redux ).intern();
	}

	/**
	 * A single-character input gets an extra XOR with 0x8 before decode runs.
	 */
	private static char[] prepare(String s) {
		char[] c = s.toCharArray();
		if (c.length == 1)
			c[0] ^= 0x8;
		return c;
	}

	private static final String[] encodedStrings = {
		decode( prepare( "" ) ),
		decode( prepare( "" ) ),
	};

	public void setProperty(int index, Object ob) {
		DebugLog.log( encodedStrings[1] + index + encodedStrings[0] );
	}

}
