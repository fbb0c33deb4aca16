/*
 * Upper-cases input with the default locale's rules; a null input is returned as null.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextInputField;

final class UpperCaseFilter implements InputFilter {
    final MaskHost host;

    UpperCaseFilter(MaskHost mh) {
        this.host = mh;
    }

    @Override
    public final String apply(String t, int pos, TextInputField field) {
        return null != t ? t.toUpperCase() : t;
    }

}
