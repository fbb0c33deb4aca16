/*
 * Wraps an Android bitmap as an image source that reports alpha, exposes the raw bitmap and
 * encodes it to bytes. encode picks JPEG when the format equals the first table string and PNG
 * otherwise. Before a JPEG encode, a bitmap with alpha is flattened onto an opaque RGB_565 copy,
 * which is first painted with the background colour when one is set. The format name and error
 * text come from a string table filled when the class loads.
 */
package fr.pcsoft.wdjava.ui.dessin.image;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.ui.UIException;
import fr.pcsoft.wdjava.ui.color.ColorValue;

public final class BitmapImage implements ImageSource {
    /**
     * Built once at class load; index 0 is the format name compared in encode, and index 1 is the
     * text passed to Messages when the bitmap is null.
     */
    private final static String[] STRINGS = { decode( toChars( "" ) ), decode( toChars( "" ) ), decode( toChars( "" ) ) };
    private Bitmap bitmap = null;
    private ColorValue background = null;

    public BitmapImage( Bitmap bitmap ) {
        this.bitmap = bitmap;
    }

    /**
     * Rewrites the array in place, XOR-ing each char with one of five keys chosen by its index
     * modulo 5, then interns the result so equal entries share one instance.
     */
    private static String decode( char[] chars ) {
        int length = chars.length;
        for ( int i = 0; length > i; i++ ) {
            char c = chars[i];
            int key;
            switch ( i % 5 ) {
                case 0:
                    key = 94;
                    break;
                case 1:
                    key = 6;
                    break;
                case 2:
                    key = 3;
                    break;
                case 3:
                    key = 52;
                    break;
                default:
                    key = 92;
                    break;
            }
            chars[i] = (char) ( key ^ c );
        }
        return new String( chars ).intern();
    }

    /**
     * A one-char input is XOR-ed with 0x5c before decode runs; longer inputs pass through
     * unchanged.
     */
    private static char[] toChars( String s ) {
        char[] chars = s.toCharArray();
        if ( chars.length == 1 ) {
            chars[0] ^= 0x5c;
        }
        return chars;
    }

    @Override
    public final boolean hasAlpha() {
        // A null bitmap is reported as having no alpha instead of throwing.
        return bitmap != null ? bitmap.hasAlpha() : false;
    }

    @Override
    public final byte[] encode( String format ) throws UIException {
        byte[] b = null;
        OutputStream stream = null;
        try {
            // Thrown inside the try so the finally block still runs; stream is still null at this
            // point, so nothing gets closed.
            if ( bitmap == null )
                throw new UIException( Messages.getDialogMessageWithArg( STRINGS[1], "" ) );

            stream = new ByteArrayOutputStream();
            // Local copy, so the flattened JPEG bitmap can replace it without changing the field.
            Bitmap bitmap = this.bitmap;
            boolean encoded = false;
            if ( format.equals( STRINGS[0] ) ) {
                // JPEG has no alpha channel, so the image is composited onto an opaque bitmap of
                // the same size and density; without a background, nothing is painted before the
                // bitmap is drawn.
                if ( bitmap.hasAlpha() ) {
                    Bitmap b2 = Bitmap.createBitmap( bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565 );
                    b2.setDensity( bitmap.getDensity() );
                    Canvas c = new Canvas( b2 );
                    if ( background != null )
                        c.drawColor( background.getArgb() );
                    c.drawBitmap( bitmap, 0, 0, null );
                    bitmap = b2;
                }
                // Quality 100 is the highest JPEG quality; PNG is lossless, so its quality
                // argument of 0 is ignored.
                encoded = bitmap.compress( CompressFormat.JPEG, 100, stream );
            }
            else
                encoded = bitmap.compress( CompressFormat.PNG, 0, stream );

            // If compress reports failure, null is returned instead of partial bytes.
            if ( encoded )
                b = ( (ByteArrayOutputStream) stream ).toByteArray();
        } finally {
            if ( stream != null )
                try {
                    // Closing a ByteArrayOutputStream has no effect, so ignoring the IOException
                    // loses no data.
                    stream.close();
                } catch ( IOException ignored ) {
                }
        }
        return b;
    }

    @Override
    public final Object getSource() {
        return bitmap;
    }
}
