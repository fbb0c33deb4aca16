/*
 * Pairs a drawing canvas with a bitmap, and wraps that bitmap as an image source, either shared as
 * is or as a copy made by ImageTransforms.
 */
package fr.pcsoft.wdjava.ui.dessin.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import fr.pcsoft.wdjava.ui.draw.ImageTransforms;

public final class BitmapCanvas extends CanvasSurface {
    public Bitmap bitmap = null;

    public BitmapCanvas( Canvas canvas , Bitmap bitmap ) {
        super( canvas );
        this.bitmap = bitmap;
    }

    public final ImageSource createImage( boolean copy ) {
        return new BitmapImage( copy ? ImageTransforms.copyBitmap( bitmap ) : bitmap );
    }
}
