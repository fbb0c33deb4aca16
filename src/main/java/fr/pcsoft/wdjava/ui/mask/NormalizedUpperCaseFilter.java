/*
 * Replaces input with StringUtils.normalize of it, upper-cased with the default locale's rules; a
 * null input is returned as is, without calling normalize.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextInputField;

final class NormalizedUpperCaseFilter implements InputFilter {
    final MaskHost host;

    NormalizedUpperCaseFilter(MaskHost mh) {
        this.host = mh;
    }

    @Override
    public final String apply(String t, int pos, TextInputField field) {
        return null != t ? StringUtils.normalize(t).toUpperCase() : t;
    }

}
