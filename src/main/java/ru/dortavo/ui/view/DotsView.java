/*
 * Draws a horizontal row of dots. Dots whose index is below activeDot are painted as filled
 * circles in the active color, and the rest as outlined circles in the inactive color. A bitmap,
 * when set, replaces either kind of circle. onMeasure and drawDot advance by the same step per dot
 * (the diameter or the active bitmap width, plus dotSpacing), so the measured width fits the drawn
 * row.
 */
package ru.dortavo.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class DotsView extends View {

    private int totalNoOfDots;
    private int activeDot;
    /**
     * Radius in pixels; initBitmap sets it from 10dp scaled by display density, e.g. 20 px at
     * density 2.
     */
    private float radius;
    private int dotSpacing = 20;
    private int colorActive;
    private int colorInactive;
    private int strokeWidth = 2;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap activeDotBitmap;
    private Bitmap inactiveDotBitmap;


    public DotsView(Context context) {
        super(context);
        initBitmap(context);
    }

    public DotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBitmap(context);
    }

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmap(context);
    }

    /**
     * Defaults shared by all three constructors: five dots with the first two active.
     * setStrokeWidth is called so the paint actually receives the field's width.
     */
    private void initBitmap(Context context) {
        this.activeDotBitmap = null;
        this.inactiveDotBitmap = null;
        this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        this.colorActive = Color.BLACK;
        this.colorInactive = Color.BLUE;
        this.totalNoOfDots = 5;
        this.activeDot = 2;
        this.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDot(canvas);
    }

    private void drawDot(Canvas canvas) {

        // The 1 px start here, and the 1 px vertical offset of each centre, keep the outer half of
        // the stroke (1 px at the default width of 2) inside the view.
        int posX = 1;
        Bitmap bitmap;
        for (int i = 0; i < totalNoOfDots; i++) {
            if (i < activeDot) {
                bitmap = activeDotBitmap;
                if (bitmap == null) {
                    paint.setColor(colorActive);
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    canvas.drawCircle(radius + posX, radius + 1, radius, paint);
                } else {
                    canvas.drawBitmap(bitmap, posX, 0, paint);
                }
            } else {
                bitmap = inactiveDotBitmap;
                if (bitmap == null) {
                    paint.setColor(colorInactive);
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle(radius + posX, radius + 1, radius, paint);
                } else {
                    canvas.drawBitmap(bitmap, posX, 0, paint);
                }
            }
            // Example: radius 20 and spacing 20 give a 60 px step, so five dots start at x 1, 61,
            // 121, 181, 241.
            posX += (int) (activeDotBitmap != null ? activeDotBitmap.getWidth() : this.radius * 2) + dotSpacing;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        float d;
        if (activeDotBitmap != null) d = activeDotBitmap.getWidth();
        else d = radius * 2;

        // Example: d 40, spacing 20, five dots gives 5*60 + 2 - 20 = 282, which drops the trailing
        // gap and adds 1 px on each side; the last circle ends at 281.
        int desiredWidth = ((int) (totalNoOfDots * (d + getDotSpacing()))) + 1 + 1 - getDotSpacing();
        int width = resolveSize(desiredWidth, widthMeasureSpec);
        // Diameter plus 1 px above and below, e.g. 42 for radius 20; resolveSize then applies the
        // parent's limits.
        int desierHeight = activeDotBitmap != null ? (int) activeDotBitmap.getHeight() : (int) (radius * 2) + 1 + 1;
        int hight = resolveSize(desierHeight, heightMeasureSpec);
        setMeasuredDimension(width, hight);
    }


    public int getTotalNoOfDots() {
        return totalNoOfDots;
    }

    /**
     * activeDot is not clamped here; if it exceeds the new count, every drawn dot is active.
     */
    public void setTotalNoOfDots(int totalNoOfDots) {
        this.totalNoOfDots = totalNoOfDots;
        invalidate();
    }

    public int getActiveDot() {
        return activeDot;
    }

    public void setActiveDot(int activeDot) {
        // Out-of-range values are ignored; activeDot equal to totalNoOfDots marks every dot
        // active.
        if (activeDot > totalNoOfDots || activeDot < 0) return;
        this.activeDot = activeDot;
        invalidate();
    }

    public int getDotSpacing() {
        return dotSpacing;
    }

    public void setDotSpacing(int dotSpacing) {
        this.dotSpacing = dotSpacing;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public int getColorActive() {
        return colorActive;
    }

    public void setColorActive(int colorActive) {
        this.colorActive = colorActive;
        invalidate();
    }

    public int getColorInactive() {
        return colorInactive;
    }

    public void setColorInactive(int colorInactive) {
        this.colorInactive = colorInactive;
        invalidate();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Changes the shared paint without invalidate, so the new width appears on the next redraw.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
    }
}
