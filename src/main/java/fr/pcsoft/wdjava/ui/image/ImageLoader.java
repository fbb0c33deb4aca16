/*
 * Turns an image source string (a packaged resource, a file path or a network URL) or a byte array
 * into a Drawable, optionally resized, transformed and kept in a memory cache.
 * loadDrawableWithOptions tries, in order, the bitmap cache, a resource lookup, several
 * DrawableResources fallbacks and then loadBitmapFromFile, which hands network URLs to
 * loadBitmapFromUrl. Each decode path follows the same steps: set the densities to the screen dpi
 * when both are zero, optionally decode only the bounds to compute a sample size, decode for real,
 * then run applyTransforms. The DecodeOptions object is written to along the way, and bitmapCache
 * is one static instance used by every call.
 */
package fr.pcsoft.wdjava.ui.image;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.file.FileFactory;
import fr.pcsoft.wdjava.ui.draw.ImageTransforms;
import fr.pcsoft.wdjava.ui.image.drawable.AnimatedDrawableHelper;
import fr.pcsoft.wdjava.ui.image.drawable.ScaledBitmapDrawable;
import fr.pcsoft.wdjava.ui.svg.DrawableResources;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Utilitaire de chargement et décodage d'images avec cache mémoire optionnel.
 */
public final class ImageLoader {

    /** Options de décodage par défaut, réutilisées pour les chargements simples. */
    final static DecodeOptions defaultOptions = new DecodeOptions();
    /** Chaînes chiffrées, déchiffrées au chargement de la classe. */
    private final static String[] strings = {decryptChars(toDecryptBuffer("")), decryptChars(toDecryptBuffer("")), decryptChars(toDecryptBuffer("")), decryptChars(toDecryptBuffer(""))};
    /** Cache mémoire de bitmaps, initialisé paresseusement. */
    private static BitmapMemoryCache<Bitmap> bitmapCache = null;

    /**
     * Charge un drawable depuis une source image ou ressource, avec options par défaut.
     *
     * @param a_strDrawableSource Chemin, ressource ou URL de l'image.
     * @return Drawable chargé, ou {@code null} en cas d'échec.
     */
    public static Drawable loadDrawable(String a_strDrawableSource) {
        // Because defaultOptions is a single static instance, the fields written during decoding
        // (densities, exifOrientation, the purge and share flags) stay set on it for later calls
        // that also pass no options.
        return loadDrawableWithOptions(a_strDrawableSource, defaultOptions);
    }

    /**
     * Charge un drawable avec options de redimensionnement/transformation,
     * utilisation du cache et transformations appliquées.
     *
     * @param a_strDrawableSource Chemin, ressource ou URL de l'image.
     * @param a_options Options de décodage et transformation (ou {@code null}).
     * @return Drawable chargé, ou {@code null} en cas d'échec.
     */
    @SuppressWarnings("deprecation")
    public static Drawable loadDrawableWithOptions(String a_strDrawableSource, DecodeOptions a_options) {
        Drawable dwbResult = null;
        Bitmap bitmap = null;
        // An empty or null source skips every step and returns null without touching the options.
        if (!StringUtils.isEmpty(a_strDrawableSource)) {

            final DecodeOptions options = a_options == null ? defaultOptions : a_options;
            // Recherche préalable dans le cache mémoire
            if (options.autoOrient) {
                // The cache is keyed by source, orientation and mirror together, so the same
                // source asked for with another orientation or mirror misses and is decoded again;
                // the lookup happens only when autoOrient is set, the same flag that gates the put
                // further down.
                BitmapMemoryCache<Bitmap> c = getBitmapCache();
                bitmap = c.get(a_strDrawableSource, options.orientation, options.mirror);
                if (bitmap != null) {
                    // A recycled bitmap can no longer be drawn, so this hit counts as a miss: its
                    // entry is dropped and the full load below runs.
                    if (!bitmap.isRecycled()) {
                        if (options.keepSource) {
                            dwbResult = new ScaledBitmapDrawable(bitmap);
                        } else {
                            dwbResult = new BitmapDrawable(WDAppManager.getResources(), bitmap);
                        }
                        return dwbResult;
                    }
                    // Bitmap recyclé : retrait de l'entrée du cache
                    if (c.cache != null) {
                        // buildKey receives the same three values given to get, so it removes
                        // exactly the entry that was just read.
                        c.cache.remove(BitmapMemoryCache.buildKey(a_strDrawableSource, options.orientation, options.mirror));
                    }
                }
            }

            if (options.applyOrientation) {
                // Orientation is read before any decoding so that applyTransforms can use
                // exifOrientation at the end of whichever path runs.
                options.exifOrientation = ExifOrientation.readOrientation(a_strDrawableSource);
            }
            Resources resources = null;
            try {
                bitmap = null;
                int identifiant = ResourceLoader.getResourceId(a_strDrawableSource);
                // A positive id means the source names a packaged resource; zero or negative goes
                // straight to the file and URL branch below.
                if (identifiant > 0) {
                    // When the first 8 characters of the source match strings[3],
                    // DrawableResources is asked first by id; a null answer falls through to the
                    // ordinary resource decode.
                    if (FileFactory.getPrefix(a_strDrawableSource, 8).equalsIgnoreCase(strings[3])) {
                        dwbResult = DrawableResources.getDrawable(identifiant);
                        if (dwbResult != null) {
                            return dwbResult;
                        }
                    }
                    resources = WDAppManager.getResources();
                    int indexSeparator = a_strDrawableSource.indexOf('?');
                    // The bitmap is decoded by hand only when the caller needs the source kept or
                    // a transform and the source has no '?'; otherwise Resources.getDrawable
                    // returns the drawable as it is.
                    if ((options.keepSource || options.needsTransform()) && indexSeparator < 0) {
                        options.inInputShareable = true;
                        options.inPurgeable = true;

                        // With both densities zero, both are set to the screen dpi; equal values
                        // keep BitmapFactory from rescaling for density, so only the sample size
                        // changes the pixel count.
                        if (options.inDensity == 0 && options.inTargetDensity == 0) {
                            options.inDensity = options.inTargetDensity = ImageTransforms.getDpi();
                        }

                        // The first pass, with inJustDecodeBounds set, only fills the width and
                        // height, which computeSampleSize uses; the flag must be cleared again, or
                        // the second decode would also return no bitmap.
                        if (DecodeOptions.canScaleToView(options)) {
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeResource(resources, identifiant, options);
                            options.computeSampleSize();
                            options.inJustDecodeBounds = false;
                        }
                        bitmap = options.applyTransforms(BitmapFactory.decodeResource(resources, identifiant, options));
                    } else {
                        dwbResult = resources.getDrawable(identifiant);
                        if (dwbResult == null) {
                            bitmap = null;
                        } else if (options.hasFlag(1) && dwbResult instanceof AnimationDrawable) {
                            return AnimatedDrawableHelper.create((AnimationDrawable) dwbResult, options.hasFlag(2), options.targetSize, !options.hasFlag(4),
                                    options.hasFlag(8));
                        } else {
                            return dwbResult;
                        }
                    }
                    if (bitmap == null) {
                        // If the decode produced no bitmap, DrawableResources is tried by id; when
                        // that is also null, the code goes on to the file branch using the source
                        // string.
                        dwbResult = DrawableResources.getDrawable(identifiant);
                        if (dwbResult != null) {
                            return dwbResult;
                        }
                    }
                }
                // Reached when the source is not a resource, or when every resource attempt
                // failed.
                if (bitmap == null) {
                    if (FileFactory.getPrefix(a_strDrawableSource, 8).equalsIgnoreCase(strings[3])) {
                        dwbResult = DrawableResources.getDrawable(a_strDrawableSource);
                        if (dwbResult != null) {
                            return dwbResult;
                        }
                    }
                    bitmap = loadBitmapFromFile(a_strDrawableSource, options);
                }
                if (bitmap == null) {
                    // Last fallback: DrawableResources by source string; if it gives null as well,
                    // the method returns null.
                    dwbResult = DrawableResources.getDrawable(a_strDrawableSource);
                    if (dwbResult != null) {
                        return dwbResult;
                    }
                } else {
                    // resources is non-null only when the resource branch ran; file and URL
                    // bitmaps use the application resources.
                    dwbResult = options.keepSource ? new ScaledBitmapDrawable(bitmap) : new BitmapDrawable(resources == null ? WDAppManager.getResources() : resources, bitmap);
                    // Bitmaps scaled to the view are kept out of the cache, whose key holds only
                    // source, orientation and mirror.
                    if (options.autoOrient && !DecodeOptions.isScaleToView(options)) {
                        getBitmapCache().put(a_strDrawableSource, ((BitmapDrawable) dwbResult).getBitmap(), options.orientation, options.mirror);
                    }
                }
            } catch (Exception e) {
                // Any exception from the lookup or decoding is logged with the source appended,
                // and the caller sees only a null result.
                DebugLog.logError(strings[2] + a_strDrawableSource, e);
                dwbResult = null;
            }
        }
        return dwbResult;
    }

    /**
     * Décode un drawable depuis un tableau d'octets.
     *
     * @param a_imageData Contenu binaire de l'image.
     * @param a_options Options de décodage et transformation.
     * @return Drawable décodé, ou {@code null}.
     */
    @SuppressWarnings("deprecation")
    public final static Drawable decodeDrawable(byte a_imageData[], DecodeOptions a_options) {
        // a_options is used at once without a null check, so callers must always pass an instance.
        if (a_options.applyOrientation) {
            a_options.exifOrientation = ExifOrientation.readOrientationFromBytes(a_imageData);
        }

        a_options.inInputShareable = true;
        a_options.inPurgeable = true;

        if (a_options.inDensity == 0 && a_options.inTargetDensity == 0) {
            a_options.inDensity = a_options.inTargetDensity = ImageTransforms.getDpi();
        }
        Bitmap b = null;
        // Same two-pass decode as the resource path: bounds first, then computeSampleSize, then
        // the real decode with inJustDecodeBounds cleared.
        if (DecodeOptions.canScaleToView(a_options)) {
            a_options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(a_imageData, 0, a_imageData.length, a_options);
            a_options.computeSampleSize();
            a_options.inJustDecodeBounds = false;
            b = BitmapFactory.decodeByteArray(a_imageData, 0, a_imageData.length, a_options);
        } else {
            b = BitmapFactory.decodeByteArray(a_imageData, 0, a_imageData.length, a_options);
        }
        b = a_options.applyTransforms(b);

        Drawable dwbResult = null;
        if (b != null) {
            dwbResult = a_options.keepSource ? new ScaledBitmapDrawable(b) : new BitmapDrawable(WDAppManager.getResources(), b);
        } else {
            // When BitmapFactory cannot decode the bytes, DrawableResources gets them instead; the
            // result may still be null.
            dwbResult = DrawableResources.getDrawable(a_imageData);
        }
        return dwbResult;
    }

    /**
     * Retourne (et crée au besoin) le cache mémoire de bitmaps.
     *
     * @return Cache de bitmaps partagé.
     */
    private static BitmapMemoryCache<Bitmap> getBitmapCache() {
        // Created on the first call that needs it, then reused by every later load and put.
        if (bitmapCache == null) {
            bitmapCache = new BitmapCache();
        }
        return bitmapCache;
    }

    /**
     * Charge un bitmap depuis un chemin fichier ou une URL réseau selon le préfixe.
     *
     * @param a_strFileName Chemin fichier ou URL réseau.
     * @param a_options Options de décodage (ou {@code null}).
     * @return Bitmap chargé, ou {@code null} en cas d'échec.
     */
    @SuppressWarnings("deprecation")
    private static Bitmap loadBitmapFromFile(String a_strFileName, DecodeOptions a_options) {
        Bitmap bmp = null;
        if (!StringUtils.isEmpty(a_strFileName)) {
            // Unlike loadDrawableWithOptions, a null here gets a fresh DecodeOptions, so
            // defaultOptions is not written.
            DecodeOptions options = a_options == null ? new DecodeOptions() : a_options;
            try {
                // Network URLs return directly, so the applyTransforms call below runs only for
                // local files; loadBitmapFromUrl applies its own transforms.
                if (URLUtil.isNetworkUrl(a_strFileName)) {
                    return loadBitmapFromUrl(a_strFileName, options);
                } else {
                    final File fic = FileFactory.getFile(a_strFileName);
                    // A missing file leaves bmp null and decodes nothing.
                    if (fic.exists()) {
                        if (options.inDensity == 0 && options.inTargetDensity == 0) {
                            options.inDensity = options.inTargetDensity = ImageTransforms.getDpi();
                        }
                        String nomFic = fic.getPath();
                        if (DecodeOptions.canScaleToView(options)) {
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(nomFic, options);
                            options.computeSampleSize();
                            options.inJustDecodeBounds = false;
                            bmp = BitmapFactory.decodeFile(nomFic, options);
                        } else {
                            bmp = BitmapFactory.decodeFile(nomFic, options);
                        }
                    }
                }
            } catch (Exception e) {
                // The exception is logged with the file name and bmp keeps whatever value it had,
                // usually null.
                DebugLog.logError(strings[2] + a_strFileName, e);
            }
            bmp = options.applyTransforms(bmp);
        }
        return bmp;
    }

    /**
     * Télécharge et décode un bitmap depuis une URL réseau (permission requise).
     * Les connexions HTTP sont fermées dans le bloc {@code finally}.
     *
     * @param a_strUrl URL réseau de l'image.
     * @param a_options Options de décodage.
     * @return Bitmap téléchargé, ou {@code null} en cas d'échec.
     */
    @SuppressWarnings({ "deprecation", "resource", "unused" })
    private static Bitmap loadBitmapFromUrl(String a_strUrl, DecodeOptions a_options) throws IOException {
        Bitmap bmp = null;
        // Nothing is downloaded unless the permission named by strings[0] is granted to the caller
        // or the app; otherwise the result is null.
        if (WDAppManager.getContext().checkCallingOrSelfPermission(strings[0]) == PackageManager.PERMISSION_GRANTED) {
            URL url = null;
            HttpURLConnection connection = null;
            try {
                a_options.inPurgeable = true;
                if (a_options.inDensity == 0 && a_options.inTargetDensity == 0) {
                    a_options.inDensity = a_options.inTargetDensity = ImageTransforms.getDpi();
                }
                url = new URL(a_strUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                if (DecodeOptions.canScaleToView(a_options)) {
                    // Before KitKat the response stream is wrapped in MarkLimitInputStream; from
                    // KitKat on, a plain BufferedInputStream is used.
                    boolean isKitkatOuPlus = WDProjet.getInstance().isVersionCompatible(AndroidVersion.KIT_KAT.getNumero());
                    BufferedInputStream stream = null;
                    if (!isKitkatOuPlus) {
                        stream = new MarkLimitInputStream(connection.getInputStream());
                    } else {
                        stream = new BufferedInputStream(connection.getInputStream());
                    }
                    if (stream.markSupported()) {
                        // Marking 128 * 1024 = 131072 bytes lets the bounds pass be rewound and
                        // the same response decoded again without a second request; if the bounds
                        // pass reads past that limit, reset throws an IOException, which the catch
                        // below turns into null.
                        stream.mark(128 * 1024);
                    }
                    a_options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(stream, null, a_options);
                    a_options.computeSampleSize();
                    a_options.inJustDecodeBounds = false;
                    if (stream.markSupported()) {
                        stream.reset();
                    }
                    bmp = BitmapFactory.decodeStream(stream, null, a_options);
                } else {
                    bmp = BitmapFactory.decodeStream(new BufferedInputStream(connection.getInputStream()), null, a_options);
                }
                bmp = a_options.applyTransforms(bmp);
            } catch (IOException e) {
                bmp = null;
                DebugLog.logError(strings[1], e);
            } finally {
                // disconnect runs on success and on failure, after the bitmap has been fully read.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return bmp;
    }

    /**
     * Each character is XORed with a key chosen by its index modulo 5, so the five keys repeat
     * every five characters; the array is changed in place and the result is interned.
     */
    private static String decryptChars(char[] cs) {
        int length = cs.length;
        for (int i = 0; length > i; i++) {
            char c = cs[i];
            char key;
            switch (i % 5) {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 37;
                    break;
                case 3:
                    key = 104;
                    break;
                default:
                    key = 89;
                    break;
            }

            cs[i] = (char) (c ^ key);
        }

        return new String(cs).intern();
    }

    private static char[] toDecryptBuffer(String source) {
        // A one-character input gets an extra XOR with 89 before decryptChars applies its index-0
        // key; longer arrays pass through unchanged.
        char[] chars = source.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 89;
        }

        return chars;
    }

}
