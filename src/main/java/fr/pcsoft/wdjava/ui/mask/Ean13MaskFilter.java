/*
 * Formats entry as hyphen-separated groups: 3 digits, then 8 digits split over two groups, then 1,
 * then a computed check digit. Each single typed digit or hyphen is judged by the hyphen count and
 * last-group length of the displayed text. A key that would overfill a group becomes "", a digit
 * that fills one gets a hyphen appended, and the twelfth digit also gets the check digit.
 * MaskHost.selectionRange then points past the added text.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextInputField;

final class Ean13MaskFilter implements InputFilter {
    final MaskHost host;

    Ean13MaskFilter(MaskHost mh) {
        this.host = mh;
    }

    @Override
    public final String apply(String t, int pos, TextInputField field) {
        if (1 == t.length()) {
            char k  = t.charAt(0);
            if (Character.isDigit(k) || '-' == k) {
                String s = field.getTexteAffiche();
                // The -1 limit keeps a trailing empty piece, so "123-" gives two pieces and the
                // new group starts at length 0.
                String[] groups = s.split("-", -1);
                int group = groups.length - 1;
                int groupLength = groups[group].length();
                String r;
                switch (group) {
                    case 0:
                        if (3 == groupLength && '-' != k) {
                            t = "";
                        } else if (Character.isDigit(k) && 2 == groupLength) {
                            t += "-";
                            // Example: s = "12" and a typed '3' give "3-", and 2 + 2 = 4 is the
                            // end of "123-".
                            MaskHost.selectionRange[0] = s.length() + 2;
                            MaskHost.selectionRange[1] = s.length() + 2;
                        }
                        break;
                    case 1:
                        if (5 == groupLength && '-' != k) {
                            t = "";
                        } else if (Character.isDigit(k) && 4 == groupLength) {
                            t += "-";
                            MaskHost.selectionRange[0] = s.length() + 2;
                            MaskHost.selectionRange[1] = s.length() + 2;
                        }
                        break;
                    case 2:
                        // The second and third groups share eight digits: after "12345" the third
                        // takes 3, after "12" it takes 6; an early hyphen passes unchanged and
                        // ends a group.
                        if (8 - groups[1].length() == groupLength && '-' != k) {
                            t = "";
                        } else if (Character.isDigit(k) && 7 - groups[1].length() == groupLength) {
                            t += "-";
                            MaskHost.selectionRange[0] = s.length() + 2;
                            MaskHost.selectionRange[1] = s.length() + 2;
                        }
                        break;
                    case 3:
                        if (9 - (groups[1].length() + groups[2].length()) == groupLength && '-' != k) {
                            t = "";
                        } else if (Character.isDigit(k) && 8 - (groups[1].length() + groups[2].length()) == groupLength) {
                            r = t + "-";
                            // Builds the twelve digits as they will read with the typed digit
                            // inserted at pos, all hyphens removed.
                            r = StringUtils.replace(s.substring(0, pos) + r + s.substring(pos),
                                "-", "");
                            int len = r.length();
                            int sum = 0;
                            char digit;
                            // weights alternate 1 and 3, starting with 1
                            for (int i = 0; i < len; i++) {
                                digit = r.charAt(i);
                                if (i % 2 == 0)
                                    sum += Character.digit(digit, 10);
                                else
                                    sum += Character.digit(digit, 10) * 3;
                            }

                            // Weights 1 and 3 alternate; for twelve 1s the sum is 6 + 18 = 24, so
                            // 10 - 4 gives check digit 6, and a sum ending in 0 gives 0.
                            int checksum = 10 - sum % 10;
                            if (checksum == 10) checksum = 0;
                            if (checksum != 10)
                                r = t + "-" + checksum;
                            else
                                r = t + "-";
                            // For s = "111-11111-111-" (14 chars) and r = "1-6", the caret goes to
                            // 17, the end of the grown text.
                            MaskHost.selectionRange[0] = s.length() + r.length();
                            MaskHost.selectionRange[1] = s.length() + r.length();
                            t = r;
                        }
                        break;
                    case 4:
                        // After the check-digit hyphen only digits pass; texts with five or more
                        // hyphens match no case and pass unchanged.
                        if (!Character.isDigit(k)) t = "";
                        break;
                }
            }
        }
        return t;
    }

}
