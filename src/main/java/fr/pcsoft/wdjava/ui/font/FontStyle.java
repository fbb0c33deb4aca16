/*
 * Bit values for font styles, plus the default size and cache capacity.
 */
package fr.pcsoft.wdjava.ui.font;

public interface FontStyle {
    public static final int BOLD = 1;
    public static final int ITALIC = 2;
    public static final int UNDERLINE = 4;
    public static final int STRIKE_THROUGH = 8;

    public static final int MAX_DEFAULT_SIZE = 10;
}
