/*
 * Draws one coloured arc around a given ring rectangle. The arc is pushed outward (or inward for a
 * negative gapRadius) in proportion to shift and turned by a shared spin angle scaled by its own
 * speed. The owner calls setRotate and then draw on each frame.
 */
package ru.dortavo.ui.view.progressbar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class Sector {

    private final Paint paint;
    /**
     * размер сектора
     */
    private float angle;
    /**
     * угол начала отсчета
     */
    private float startAngle;
    /**
     * раздвижение сектора
     */
    private float gapRadius;
    /**
     * текущее смещение во время вращения
     */
    private Float rotate = 0f;
    /**
     * скорость вращения сектора
     */
    private Float speed = 1f;

    Sector(int color, float angle, float startAngle, float gapRadius, float sectorStroke, float rotateSpeed){
        this.angle = angle;
        this.startAngle = startAngle;
        this.gapRadius = gapRadius;
        this.speed = rotateSpeed;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(sectorStroke);
        paint.setStyle(Paint.Style.STROKE);
    }



    /**
     * The alpha stays on this Sector's paint, so later draw calls without an alpha keep it.
     */
    public void draw(Canvas canvas, RectF ring, Float shift, int alpha){
        paint.setAlpha(alpha);
        draw(canvas, ring, shift);
    }

    public void draw(Canvas canvas, RectF ring, Float shift){
        // Grows the ring rectangle on every side by gapRadius × shift; a gap of 28 at shift 0.5
        // adds 14 px.
        final RectF sectorRect = new RectF(
                ring.left - gapRadius * shift,
                ring.top - gapRadius * shift,
                ring.right + gapRadius * shift,
                ring.bottom + gapRadius * shift);
        // вращение секторов вокруг центра
        float start = this.rotate + this.startAngle;
        // Wraps once: a rotate of 90 with a start of 300 gives 390, which is drawn from 30.
        if (start > 360)
            start = start - 360f;
        canvas.drawArc(sectorRect, start , this.angle, false, this.paint);
    }

    public void setRotate(final Float rotate) {
        // Stored already scaled: a spin of 100 with speed 4 gives 400.
        this.rotate = rotate * this.speed;
    }
}
