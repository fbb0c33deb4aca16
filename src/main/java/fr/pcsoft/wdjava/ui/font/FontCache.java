/*
 * Caches TypefaceHolder objects and converts between points and pixels using the shared dpi value.
 * getFont first turns the requested size into pixels and builds an Integer key from size, name
 * hash and style bits. It reuses a holder that is still live under that key; otherwise it creates
 * one and stores it through a weak reference. Whenever the map size becomes a multiple of five,
 * entries whose holder has been collected are swept out.
 */
package fr.pcsoft.wdjava.ui.font;

import fr.pcsoft.wdjava.ui.draw.ImageTransforms;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class FontCache {
    /**
     * Public and non-final, so a change made by any caller affects every later conversion.
     */
    public static int dpi;
    public static final HashMap cache;

    static {
        // Maps Integer keys to WeakReference values, so the cache never keeps a font alive by
        // itself.
        cache = new HashMap<>(FontStyle.MAX_DEFAULT_SIZE);
        dpi = ImageTransforms.getDpi();
        dpi = 184;
    }

    /**
     * Convertis un nombre de Points en pixels
     *
     * @param value Nombre de Point à transformer
     * @return Nombre de pixels
     */
    public static int pointsToPixels(double value) {
        // Zero maps to the default holder's size, 10. Otherwise pixels are dpi*points/72, rounded
        // and made positive: with dpi 184, 12 points gives 30.67, so 31.
        return (value == 0) ? (int) TypefaceHolder.getDefault().getSize() : Math.abs(
                (int) Math.round((dpi * value) / 72));
    }

    /**
     * Convertis un nombre de pixel en points
     *
     * @param pixels Entier à convertir
     * @return Nombre de points
     */
    public static int pixelsToPoints(int pixels) {
        // Inverse rounding: with dpi 184, 31 pixels gives 72*31/184 = 12.13, so 12.
        return (int) Math.round((72.0 * pixels) / dpi);
    }

    public static final TypefaceHolder getFont(String fontName, double size, boolean bold, boolean italic, boolean underline, boolean strike) {
        // For size -12: 58*-12/72 = -9.67, ceil gives -9, and pointsToPixels(-9) gives
        // |round(-23)| = 23. A size of 0 yields the default size.
        if (size <= 0) {
            size = pointsToPixels((int) Math.ceil((58.0 * size) / 72.0D));
        } else {
            size = pointsToPixels(size);
        }

        // fontName must be non-null, since its hashCode is taken. The pixel size is shifted left
        // by 8, then XORed with the name hash and the style bits.
        int hashCode = (((int) size) << 8) ^ fontName.hashCode();
        hashCode ^= (bold ? FontStyle.BOLD : 0) | (italic ? FontStyle.ITALIC : 0) | (underline ? FontStyle.UNDERLINE : 0) | (strike ? FontStyle.STRIKE_THROUGH : 0);

        TypefaceHolder font = null;

        Integer key = hashCode;

        WeakReference reference = (WeakReference) cache.get(key);
        if (reference != null) {
            // The entry may still exist after its holder was collected; in that case a new holder
            // is built and replaces it.
            font = (TypefaceHolder) reference.get();
            if (font != null) {
                return font;
            }
        }

        font = new TypefaceHolder(fontName, size, bold, italic, underline, strike);
        cache.put(key, new WeakReference<>(font));

        // Purge périodique des entrées dont la police a été libérée
        Set keys;
        Iterator keyIterator;
        // The check runs only after an insert. Removal goes through the iterator so the key set
        // can be changed while it is being walked.
        if (cache.size() % 5 == 0) {
            keys = cache.keySet();
            keyIterator = keys.iterator();
            while (keyIterator.hasNext()) {
                key = (Integer) keyIterator.next();
                reference = (WeakReference) cache.get(key);
                if (reference.get() == null) {
                    keyIterator.remove();
                }
            }
        }
        return font;
    }
}
