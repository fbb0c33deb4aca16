/*
 * Formats entry into three hyphen-separated groups holding nine digits in all, the first at most
 * 5, then a mod 11 check digit. Each single digit or hyphen is judged by the hyphen count and
 * last-group length of the displayed text: overfilling keys become "", a filling digit gets a
 * hyphen, and the ninth digit also gets the check digit unless that is 10.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextInputField;

final class Isbn10MaskFilter implements InputFilter {
    final MaskHost host;

    Isbn10MaskFilter(MaskHost mh) {
        this.host = mh;
    }

    @Override
    public final String apply(String t, int pos, TextInputField field) {
        if (1 == t.length()) {
            char k  = t.charAt(0);
            if (Character.isDigit(k) || '-' == k) {
                String s = field.getTexteAffiche();
                String[] groups = s.split("-", -1);
                int group = groups.length - 1;
                int groupLength = groups[group].length();
                switch (group) {
                    case 0:
                        if (5 == groupLength && '-' != k) {
                            t = "";
                        } else if (Character.isDigit(k) && 4 == groupLength) {
                            t += "-";
                            MaskHost.selectionRange[0] = s.length() + 2;
                            MaskHost.selectionRange[1] = s.length() + 2;
                        }
                        break;
                    case 1:
                        // The first two groups share eight digits, so after "0" the second group
                        // takes up to 7 before its hyphen.
                        if (8 - groups[0].length() == groupLength && '-' != k) {
                            t = "";
                        } else if (Character.isDigit(k) && 7 - groups[0].length() == groupLength) {
                            t += "-";
                            MaskHost.selectionRange[0] = s.length() + 2;
                            MaskHost.selectionRange[1] = s.length() + 2;
                        }
                        break;
                    case 2:
                        // The third group holds whatever of the nine digits is left; a hyphen
                        // typed earlier passes unchanged and ends a group early.
                        if (9 - (groups[0].length() + groups[1].length()) == groupLength && '-' != k) {
                            t = "";
                        } else if (Character.isDigit(k) && 8 - (groups[0].length() + groups[1].length()) == groupLength) {
                            String r = t + "-";
                            r = StringUtils.replace(s.substring(0, pos) +
                                    r + s.substring(pos), "-", "");
                            int len = r.length();
                            int sum = 0;
                            // weights decrease from 10 down to 2
                            for (int i = 0; i < len; i++) {
                                // Example: for "0-306-4061" plus a typed 5, the digits 030640615
                                // weigh to 130; 130 % 11 = 9, so the check digit is 11 - 9 = 2.
                                sum += Character.digit(r.charAt(i),
                                        10) * (10 - i);
                            }

                            int checksum = 11 - sum % 11;
                            if (checksum == 11) checksum = 0;
                            // a check value of 10 is left for the user to type as 'X'
                            if (checksum != 10) r = t + "-" +
                                    checksum; else r = t + "-";
                            // Here s has 10 characters and r is "5-2", so 13 is the end of
                            // "0-306-40615-2".
                            MaskHost.selectionRange[0] = s.length() + r.length();
                            MaskHost.selectionRange[1] = s.length() + r.length();
                            t = r;
                        }
                        break;
                    case 3:
                        // The check piece accepts a digit or an upper-case 'X'.
                        if (!Character.isDigit(k) && 'X' != k) t = "";
                        break;
                }
            }
        }
        return t;
    }

}
