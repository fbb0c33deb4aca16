/*
 * Surface backed by an Android Canvas, which it keeps privately; BitmapCanvas extends it.
 */
package fr.pcsoft.wdjava.ui.dessin.image;

import android.graphics.Canvas;

public class CanvasSurface implements Surface {
    private Canvas canvas = null;

    public CanvasSurface( Canvas canvas ) {
        this.canvas = canvas;
    }
}
