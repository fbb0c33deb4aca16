package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.util.StringUtils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

final class PbeCipher extends CipherBase {
    private static final String algorithm;
    private static final byte[] salt;

    private final String password;

    /**
     * Construit un chiffrement a symétrique pour un mot de passe spécifié
     *
     * @param ps_password le mot de passe à utiliser pour le chiffrement
     */
    PbeCipher(String ps_password) {
        password = ps_password;
    }

    /**
     * Chiffre des données pour un mot de passe donné
     *
     * @param ai_data les donnéea à chiffrer
     * @return les données chiffrées
     * @throws Exception une exception Java si l'algo et/ou le provider ne supporte pas le chiffrement
     */
    public final byte[] encrypt(byte[] ai_data) throws Exception {
        PBEKeySpec lac_keySpec = new PBEKeySpec(password.toCharArray(), salt, 19);

        SecretKeyFactory lac_skf = SecretKeyFactory.getInstance(algorithm);

        SecretKey lac_key = lac_skf.generateSecret(lac_keySpec);

        Cipher lac_encryptCipher = Cipher.getInstance(lac_key.getAlgorithm());
        PBEParameterSpec installParams = new PBEParameterSpec(salt, 19);

        lac_encryptCipher.init(Cipher.ENCRYPT_MODE, lac_key, installParams);
        return StringUtils.encodeBase64(lac_encryptCipher.doFinal(ai_data));
    }


    /**
     * Déchiffre des données pour un mot de passe donné
     *
     * @param ai_data les donnéea à déchiffrer
     * @return les données déchiffrées
     * @throws Exception une exception Java si l'algo et/ou le provider ne supporte pas le déhiffrement
     */
    public final byte[] decrypt(byte[] ai_data) throws Exception {
        PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), salt, 19);
        SecretKeyFactory factory = SecretKeyFactory.getInstance(algorithm);
        SecretKey key = factory.generateSecret(pbeKeySpec);

        byte[] base64Text = StringUtils.decodeBase64(ai_data);

        Cipher cipher = Cipher.getInstance(key.getAlgorithm());
        PBEParameterSpec installParams = new PBEParameterSpec(salt, 19);

        cipher.init(Cipher.DECRYPT_MODE, key, installParams);
        return cipher.doFinal(base64Text);
    }

    static {
        char[] lac_chars = "".toCharArray();
        if (lac_chars.length == 1) {
            lac_chars[0] ^= 0x7d;
        }
        for (int i = 0, li_length = lac_chars.length; i < li_length; ++i) {
            int li_char = lac_chars[i];
            switch (i % 5) {
                case 0:
                    li_char ^= 21;
                    break;
                case 1:
                    li_char ^= 70;
                    break;
                case 2:
                    li_char ^= 108;
                    break;
                case 3:
                    li_char ^= 25;
                    break;
                default:
                    li_char ^= 125;
                    break;
            }
            lac_chars[i] = (char) li_char;
        }
        algorithm = new String(lac_chars).intern();
        salt = new byte[]{
        };
    }
}
