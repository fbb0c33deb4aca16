/*
 * Wraps an Android Typeface with a style bitmask and a size, and applies all three to a TextView.
 * The constructor turns the bold and italic bits into a Typeface style. It resolves the name
 * through createTypeface, which maps name prefixes to system families according to the SDK level
 * and then falls back to app resources. If that still fails, the platform default for the style is
 * used. Prefixes and family names come from a table decoded once at class load.
 */
package fr.pcsoft.wdjava.ui.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.util.DeviceInfo;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.core.version.AndroidVersion;

public final class TypefaceHolder implements FontStyle {
    /**
     * Built during class initialization, before any constructor or createTypeface call can read
     * it.
     */
    private static final String[] strings = {
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
            decode(prepareChars("")),
    };
    private static TypefaceHolder instance = null;
    private String fontName;
    /**
     * Bitmask of FontStyle values; decorations are read from it only in applyTo.
     */
    private int styleFlags;
    /**
     * Applied as density-independent pixels in applyTo.
     */
    private int sizeSp;

    public Typeface typeface;

    public TypefaceHolder(String fontName, double size, boolean bold, boolean italic, boolean underline, boolean strikeThrough) {
        // The style bits are distinct, so adding them equals OR-ing them. The cast truncates the
        // size, so 30.7 becomes 30.
        this(fontName, (strikeThrough ? FontStyle.STRIKE_THROUGH : 0) + (underline ? FontStyle.UNDERLINE : 0) + (bold ? FontStyle.BOLD : 0) + (italic ? FontStyle.ITALIC : 0), (int) size);
    }

    private TypefaceHolder(String fontName, int flags, int size) {
        this.fontName = fontName;
        this.styleFlags = flags;
        this.sizeSp = size;

        int typefaceStyle = 0;
        if (isBold()) {
            typefaceStyle = Typeface.BOLD;
        }
        if (isItalic()) {
            typefaceStyle = typefaceStyle | Typeface.ITALIC;
        }

        // An empty name skips the lookup and goes straight to the default typeface.
        if (!StringUtils.isEmpty(this.fontName)) {
            this.typeface = createTypeface(this.fontName, typefaceStyle);
        }

        // Ensures typeface is never null once construction ends, even when createTypeface finds
        // nothing.
        if (this.typeface == null) {
            this.typeface = Typeface.defaultFromStyle(typefaceStyle);
        }
    }

    public final static Typeface createTypeface(String fontName, int typefaceStyle) {
        Typeface result = null;

        // Lowercasing makes every prefix test case-insensitive; fontName must be non-null.
        String family = null, lowerCaseFontName = fontName.toLowerCase();

        // The outer prefix selects this group and the inner prefixes choose a family. Any other
        // name in the group gets the family at index 3.
        if (lowerCaseFontName.startsWith(strings[10])) {
            if (lowerCaseFontName.startsWith(strings[6])) {
                family = strings[11];
            } else if (lowerCaseFontName.startsWith(strings[8])) {
                family = strings[5];
            } else {
                family = strings[3];
            }
        }

        // Runs after the first block and can replace its family. When the SDK level is too low for
        // a branch, family keeps its earlier value, possibly null.
        if (lowerCaseFontName.startsWith(strings[2])) {
            int sdk = DeviceInfo.getSdkInt();
            if (sdk >= AndroidVersion.ICE_CREAM_SANDWICH.getNumero()) {
                if (lowerCaseFontName.startsWith(strings[9])) {
                    if (sdk >= AndroidVersion.JELLY_BEAN.getNumero()) {
                        family = strings[7];
                    }
                } else if (lowerCaseFontName.startsWith(strings[1])) {
                    if (sdk >= AndroidVersion.JELLY_BEAN.getNumero()) {
                        family = strings[4];
                    }
                } else if (lowerCaseFontName.startsWith(strings[12])) {
                    if (sdk >= AndroidVersion.JELLY_BEAN_MR1.getNumero()) {
                        family = strings[0];
                    }
                } else {
                    family = strings[3];
                }
            }

        }

        // An empty family, or a null result from Typeface.create, falls through to the resource
        // lookup, which may itself return null.
        if (!StringUtils.isEmpty(family)) {
            result = Typeface.create(family, typefaceStyle);
            if (result != null) {
                return result;
            }
        }
        // Sinon, recherche de la police dans les ressources
        result = ResourceLoader.getTypeface(fontName);
        return result;
    }

    private boolean isBold() {
        // Tests a single bit, so other flags set alongside it do not matter.
        return (styleFlags & FontStyle.BOLD) == FontStyle.BOLD;
    }

    private boolean isItalic() {
        return (styleFlags & ITALIC) == ITALIC;
    }

    public static TypefaceHolder getDefault() {
        // Created lazily on first use, with an empty name, no style bits and size
        // MAX_DEFAULT_SIZE.
        if (instance == null) {
            instance = new TypefaceHolder("", 0, FontStyle.MAX_DEFAULT_SIZE);
        }
        return instance;
    }

    /**
     * Same scheme as PasswordCrypto.decode with different keys: each char is XORed by the key at
     * index modulo 5, in place, and the result is interned.
     */
    private static String decode(char[] pac_chars) {
        int i = 0;
        for (int i_len = pac_chars.length; i_len > i; ++i) {
            int i_c = pac_chars[i];
            switch (i % 5) {
                case 0 -> i_c ^= 27;
                case 1 -> i_c ^= 29;
                case 2 -> i_c ^= 86;
                case 3 -> i_c ^= 86;
                default -> i_c ^= 60;
            }
            pac_chars[i] = (char) i_c;
        }
        return new String(pac_chars).intern();
    }

    /**
     * Only a one-char input gets the extra XOR with 60.
     */
    private static char[] prepareChars(String ps_string) {
        char[] i_chars = ps_string.toCharArray();
        if (i_chars.length == 1) {
            i_chars[0] ^= 60;
        }
        return i_chars;
    }

    public final void applyTo(TextView i_textView) {
        // FontStyle's BOLD and ITALIC values, 1 and 2, are the same as Android's Typeface.BOLD and
        // Typeface.ITALIC, so they can be passed as the style.
        i_textView.setTypeface(typeface, (isBold() ? BOLD : 0) + (isItalic() ? ITALIC : 0));

        i_textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeSp);

        // Strike-through and underline are each set or cleared explicitly, so a reused TextView
        // loses decorations left by an earlier font.
        int i_flags = i_textView.getPaintFlags();
        int li_updatedPaintFlags = i_flags;
        boolean lz_strikeThrough = (styleFlags & STRIKE_THROUGH) == STRIKE_THROUGH;
        if (lz_strikeThrough) {
            li_updatedPaintFlags |= Paint.STRIKE_THRU_TEXT_FLAG;
        } else {
            li_updatedPaintFlags &= ~(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        boolean lz_underline = (styleFlags & UNDERLINE) == UNDERLINE;
        if (lz_underline) {
            li_updatedPaintFlags |= Paint.UNDERLINE_TEXT_FLAG;
        } else {
            li_updatedPaintFlags &= ~(Paint.UNDERLINE_TEXT_FLAG);
        }
        // setPaintFlags is called only when a flag actually changed.
        if (i_flags != li_updatedPaintFlags) {
            i_textView.setPaintFlags(li_updatedPaintFlags);
        }
    }

    public final double getSize() {
        return sizeSp;
    }
}
