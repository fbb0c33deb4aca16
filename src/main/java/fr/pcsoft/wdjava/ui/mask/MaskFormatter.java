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
        int escapes = 0;
        int maskLength = mask.length();
        StringBuffer sb = new StringBuffer(text);
        int j = 0, caret = Math.min(sb.length(), from);
        for (int i = 0; i < maskLength; i++) {
            char k = mask.charAt(i);
            if (Arrays.binarySearch(specialChars, k) < 0) {
                if (k == escapeChar) {
                    escapes++;
                    i++;
                }
            } else if (i >= from) {
                if (j < t.length()) {
                    char typed = t.charAt(j);
                    // '\u0004' marks a character rejected by the mask
                    switch (k) {
                        case '#':
                            if (!Character.isDigit(typed)) typed = '\u0004';
                            break;
                        case 'U':
                            if (Character.isLetter(typed)) {
                                typed =  Character.toUpperCase(typed);
                                break;
                            } else typed = '\u0004';
                            break;
                        default:
                            typed = '\u0004';
                            break;
                    }
                    if (typed == '\u0004') {
                        return;
                    }
                    sb.setCharAt((i - escapes), typed);
                    caret = i - escapes + 1;
                    j++;
                } else if (j < max) {
                    sb.setCharAt((i - escapes), '_');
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

    public final void setMask(String newMask) {
        int i, length;
        this.mask = newMask;

        length = newMask.length();
        StringBuffer sb = new StringBuffer(newMask.length());

        for (i = 0; i < length; i++) {
            char k = newMask.charAt(i);
            if (Arrays.binarySearch(specialChars, k) < 0) {
                if (k == escapeChar) {
                    i++;
                    if (i < length)
                        sb.append(newMask.charAt(i));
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
