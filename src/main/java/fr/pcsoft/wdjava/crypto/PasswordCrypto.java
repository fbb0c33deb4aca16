/*
 * Encrypts and decrypts byte arrays with one password that is built when the class loads, handing
 * the work to PbeCipher. PbeCipher's encrypt returns Base64 text of the ciphertext, and its
 * decrypt expects that form back. Empty input is returned as is. Any exception is logged and
 * turned into an empty array. The static block builds the password and the log messages with
 * prepareChars followed by decode, so both are ready before encrypt or decrypt can run.
 */
package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public final class PasswordCrypto {

	/**
	 * Messages decoded at class load; only indices 6 and 7 are used here, as log texts.
	 */
	private static final String[] strings;
	private static final String password;

	/**
	 * Chiffre les données en entrée
	 *
	 * @param ai_data Données à chiffrer
	 * @return données chiffrées
	 */
	static public byte[] encrypt(byte[] ai_data) {
        // Returns the same empty array instance without creating a cipher.
        if (ai_data.length == 0) {
            return ai_data;
        }

        // A new PbeCipher is built on each call; it keeps only the password, so no state carries
        // over between calls.
        PbeCipher pbe = new PbeCipher(password);
        byte[] lab_result_data;

        try {
            lab_result_data = pbe.encrypt(ai_data);
        } catch (Exception e) {
            // Any failure, such as unsupported algorithms or bad padding, becomes an empty array,
            // so an empty result means either empty input or a failed operation.
            DebugLog.logException(strings[7], e);
            lab_result_data = new byte[0];
        }

		return lab_result_data;
	}

	/**
	 * Déchiffre les données en entrée
	 *
	 * @param ai_data Données à déchiffrer
	 * @return données déchiffrées
	 */
	static public byte[] decrypt(byte[] ai_data) {
        if (ai_data.length == 0) {
            return ai_data;
        }
        PbeCipher pbe = new PbeCipher(password);
        byte[] lab_result_data;

        try {
            lab_result_data = pbe.decrypt(ai_data);
        } catch (Exception e) {
            DebugLog.logException(strings[6], e);
            lab_result_data = new byte[0];
        }

        return lab_result_data;
    }

	/**
	 * XORs each char with one of five keys picked by its index modulo 5, for example index 7 uses
	 * the index-2 key. It rewrites the given array in place and returns the interned string.
	 */
	private static String decode(char[] pac_chars) {
		for (int i = 0, li_length = pac_chars.length; i < li_length; ++i) {
			int li_char = pac_chars[i];
			switch (i % 5) {
				case 0:
                    li_char ^= 55;
					break;
				case 1:
                    li_char ^= 112;
					break;
				case 2:
                    li_char ^= 50;
					break;
				case 3:
                    li_char ^= 119;
					break;
				case 4:
                    li_char ^= 71;
					break;
			}
			pac_chars[i] = (char) (li_char);
		}
		return (new String(pac_chars)).intern();
	}

	/**
	 * A one-char input is XORed once more with 0x47 before decode; longer inputs pass through
	 * unchanged.
	 */
	private static char[] prepareChars(String ps_string) {
		final char[] lac_chars = ps_string.toCharArray();
		if (lac_chars.length == 1) {
			lac_chars[0] ^= 0x47;
		}
		return lac_chars;
	}

	static {
		strings = ( new String[] {
				decode( prepareChars( "" ) ),
				decode( prepareChars( "" ) ),
				decode( prepareChars( "" ) ),
				decode( prepareChars( "" ) ),
				decode( prepareChars( "" ) ),
				decode( prepareChars( "" ) ),
				decode( prepareChars( "" ) ),
				decode( prepareChars( "" ) ),
				decode( prepareChars( "" ) ),
				decode( prepareChars( "" ) )
		} );
		password = decode( prepareChars( "" ) );
	}
}
