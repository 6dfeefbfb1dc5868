/*
 * Holds one decorative arc with its own paint and draws it on the ring rectangle after growing or
 * shrinking that rectangle by a scaled offset. The arc begins at its base angle plus a rotation
 * scaled by its speed.
 */
package ru.dortavo.synnaps.ui.views.progressbar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class Sector {
    private int color;
    private float angle;
    private float startAngle;
    private float stroke;
    private final Paint paint;
    /**
     * Distance added to every side of the ring rectangle at full shift; a negative value draws the
     * arc inside the ring.
     */
    private float gapRadius;

    private Float rotate = 0f;

    private Float speed = 1f;

    Sector(int color, float angle, float startAngle, float gapRadius, float stroke, float speedFactor) {
        this.color = color;
        this.angle = angle;
        this.startAngle = startAngle;
        this.stroke = stroke;
        this.gapRadius = gapRadius;
        this.speed = speedFactor;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Sets the paint alpha, which replaces the colour's own alpha, before drawing.
     */
    public void draw(Canvas canvas, RectF rect, Float shift, int alpha){
        paint.setAlpha(alpha);
        draw(canvas, rect, shift);
    }

    public void draw(Canvas canvas, RectF rect, Float shift){
        // the arc is pushed outward (or inward) from the ring by gapRadius scaled by shift
        RectF gapRect = new RectF(rect.left - (gapRadius * shift), rect.top - (gapRadius * shift)
                , rect.right + (gapRadius * shift), rect.bottom + (gapRadius * shift));
        // Subtracts 360 once: rotate 200 with startAngle 270 gives 470, so the arc is drawn from
        // 110.
        float  angleGear = rotate + startAngle > 360 ? rotate + startAngle -360 : rotate + startAngle;

        canvas.drawArc(gapRect, angleGear, angle, false, paint);
    }

    public void setRotate(Float rotate) {
        // A speed factor of 2 turns a shared spin of 90 degrees into 180 for this sector.
        this.rotate = (speed * rotate);
    }
}
