/*
 * Drops a typed '.' when the displayed text already ends in '.' and the caret sits at the very end
 * with nothing selected, so two points can't be typed in a row there; every other keystroke is
 * returned unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextInputField;

final class DecimalPointFilter implements InputFilter {
    final MaskHost host;

    DecimalPointFilter(MaskHost mh) {
        this.host = mh;
    }

    @Override
    public final String apply(String t, int pos, TextInputField field) {
        if (1 == t.length()) {
            char k = t.charAt(0);
            if (Character.isDigit(k) || '.' == k) {
                String s = field.getTexteAffiche();
                int sl = s.length();
                if (('.' == k) && sl > 0 &&
                        '.'==s.charAt(sl - 1) &&
                        field.getDebutSelection() == field.getFinSelection() &&
                        field.getFinSelection() == sl) t = "";
            }
        }

        return t;
    }

}
