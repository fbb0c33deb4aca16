package fr.pcsoft.wdjava.ui.mask;

import java.util.Arrays;

public final class MaskFormatter {
    private final char escapeChar;
    private final char[] specialChars;
    String mask;
    String text;
    int  caretPosition;


    public MaskFormatter() {
        this.specialChars = new char[]{'#', 'U'};
        this.escapeChar = '\'';
        this.mask = "";
        this.text = "";
        this.caretPosition = 0;
    }

    public final void fillMaskRange(int from, int max, String t) {
        int q = 0;
        int maskLength = mask.length();
        StringBuffer sb = new StringBuffer(text);
        int j = 0, caret = Math.min(sb.length(), from);
        for (int i = 0; i < maskLength; i++) {
            char k = mask.charAt(i);
            if (Arrays.binarySearch(specialChars, k) < 0) {
                if (k == escapeChar) {
                    q++;
                    i++;
                }
            } else if (i >= from) {
                if (j < t.length()) {
                    char dd = t.charAt(j);
                    // '\u0004' marks a character rejected by the mask
                    switch (k) {
                        case '#':
                            if (!Character.isDigit(dd)) dd = '\u0004';
                            break;
                        case 'U':
                            if (Character.isLetter(dd)) {
                                dd =  Character.toUpperCase(dd);
                                break;
                            } else dd = '\u0004';
                            break;
                        default:
                            dd = '\u0004';
                            break;
                    }
                    if (dd == '\u0004') {
                        return;
                    }
                    sb.setCharAt((i - q), dd);
                    caret = i - q + 1;
                    j++;
                } else if (j < max) {
                    sb.setCharAt((i - q), '_');
                    j++;
                }else break;
            }
        }

        caretPosition = caret;
        text = sb.toString();
    }

    public final void fillMask(String t) {
        fillMaskRange(0, text.length(), t);
    }

    public final void setMask(String maskOne) {
        int i, d;
        this.mask = maskOne;

        d = maskOne.length();
        StringBuffer sb = new StringBuffer(maskOne.length());

        for (i = 0; i < d; i++) {
            char k = maskOne.charAt(i);
            if (Arrays.binarySearch(specialChars, k) < 0) {
                if (k == escapeChar) {
                    i++;
                    if (i < d)
                        sb.append(maskOne.charAt(i));
                } else {
                    sb.append(k);
                }
            } else {
                sb.append('_');
            }
        }
        this.text = sb.toString();
    }
}
