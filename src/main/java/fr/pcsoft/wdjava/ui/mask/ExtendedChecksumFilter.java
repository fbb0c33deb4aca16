/*
 * Appends the suffix from StringUtils.checkDigit when one ASCII digit is typed after seven or
 * after twelve displayed characters, and records the span of that suffix in
 * MaskHost.selectionRange.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextInputField;

final class ExtendedChecksumFilter implements InputFilter {
    final MaskHost host;

    ExtendedChecksumFilter(MaskHost mh) {
        this.host = mh;
    }

    @Override
    public final String apply(String t, int pos, TextInputField field) {
        if (1 == t.length()) {
            char k  = t.charAt(0);
            if (Character.isDigit(k)) {
                String s = field.getTexteAffiche();
                if (7 == s.length() && '/' < k && ':' > k) {
                    t += StringUtils.checkDigit(s + t);
                    MaskHost.selectionRange[0] = 8;
                    MaskHost.selectionRange[1] = 9;
                } else if (12 == s.length() && '/' < k && ':' > k) {
                    t += StringUtils.checkDigit(s + t);
                    MaskHost.selectionRange[0] = 13;
                    MaskHost.selectionRange[1] = 14;
                }
            }
        }

        return t;
    }

}
