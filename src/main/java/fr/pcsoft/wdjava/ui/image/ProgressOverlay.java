package fr.pcsoft.wdjava.ui.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.ui.draw.ImageTransforms;

/**
 * Barre de progression superposée affichant un indicateur de chargement
 * au-dessus d'une image.
 */
final class ProgressOverlay extends ProgressBar {
    /** Remplissage semi-transparent du fond de la barre. */
    private Paint fillPaint = new Paint();
    /** Rectangle de dessin réutilisable. */
    private RectF bounds;
    /** Tâche propriétaire de cette progression. */
    final DrawableLoadTask owner;

    ProgressOverlay(DrawableLoadTask task, Context context) {
        super(context, null, android.R.attr.progressBarStyle);
        owner = task;
        fillPaint.setColor(Color.GRAY);
        fillPaint.setAlpha(80);
        fillPaint.setStyle(Paint.Style.FILL);
        bounds = new RectF();
    }

    @Override
    protected final synchronized void onDraw(Canvas canvas) {
        bounds.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        float radius = (float) ImageTransforms.dpToPx(5);
        canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        super.onDraw(canvas);
    }
}
