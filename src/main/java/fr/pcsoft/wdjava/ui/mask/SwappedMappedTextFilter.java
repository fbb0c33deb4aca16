/*
 * Rewrites input with StringUtils.translate, passing keys[1] first and keys[0] second, both
 * decoded once in the static block; pos and field are ignored.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextInputField;

final class SwappedMappedTextFilter implements InputFilter {
	private static final String[] keys;
	final MaskHost host;

	SwappedMappedTextFilter(MaskHost mh) {
		this.host = mh;
	}

	@Override
	public final String apply(String t, int pos, TextInputField field) {
		return StringUtils.translate(t, keys[1], keys[0]);
	}

	static {
		String[] values = new String[2];
		values[0] = decode(toKeyChars(""));
		values[1] = decode(toKeyChars(""));
		keys = values;
	}

	// XOR-decodes an obfuscated string with a five-value rolling key
	private static String decode(char[] chars) {
		int key;
		// The XOR value depends on index mod 5: index 6 gives 1 and so uses 49, while indices 4, 9
		// and so on use the default 16.
		for (int i = 0, j = chars.length; j > i; i++) {
			char c = chars[i];
			switch (i % 5) {
			default:
				key = 16;
				break;
			case 0:
				key = 37;
				break;
			case 1:
				key = 49;
				break;
			case 2:
				key = 13;
				break;
			case 3:
				key = 62;
				break;
			}
			chars[i] = (char) (key ^ c);
		}

		return (new String(chars)).intern();
	}

	private static char[] toKeyChars(String key) {
		char chars[] = key.toCharArray();
		// Only a one-character string is pre-XORed, with 0x10, the same value as the default
		// branch.
		if (chars.length == 1) chars[0] ^= 0x10;
		return chars;
	}
}
