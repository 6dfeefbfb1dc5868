/*
 * Draws a speedometer gauge with a progress bar beneath it. onDraw sizes everything from the view
 * width. It draws a light arc, a dark arc over it up to the pointer angle, seven scale labels, the
 * speed text with its units, a bar filled by the progress percent, and a pointer rotated to that
 * same angle. Callers set angle, speed and percent through setParams or the single setters.
 * setProgress and setUnits do not invalidate, so their values appear on the next redraw. Speeds
 * are divided by 1024 twice before display.
 */
package ru.dortavo.speedtest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import by.mts.client.R;

import ru.dortavo.utils.FontBuilder;
import ru.dortavo.utils.Visual;

public class GaugeView extends View {


    private float x;
    private float y;
    /**
     * Absolute canvas angle in degrees, clockwise from the right-pointing direction; both the dark
     * arc and the pointer use it.
     */
    private float rotateDegree;
    private float speedValue;
    int scaledSize;
    private int roundTextSize;
    private Paint paintInnerArc;
    private Paint paintInnerArc2;
    private Paint paintInnerArc3;
    private Paint paintTxtValue;
    private int colorArc = Color.parseColor("#D3D3D3");
    private int colorArcDark = Color.parseColor("#708090");
    private int colorPointerLine = Color.parseColor("#FF0000");
    private int colorBg = Color.parseColor("#F2F1F1");
    private RectF rectfInner, rectfProgress, rectfProgressIncrescetn;
    private Paint pointer;
    private Path path;
    private Paint paintCenterCircle, paintProgress, paintProgressLine;
    private int progressHeight, progressPadding;
    private int progressPersent;
    /**
     * Drawn after the speed value; until setUnits is called it is null and the text shows "null".
     */
    private String unist;

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private int paddindX, paddindY, mainCircleStroke, pointerHeight, textPadding;
    private int paddindXDp = 45;
    private int paddindYDp = 35;
    private int mainCircleStrokeDp = 10;
    private int pointerHeightDp = 8;
    private int textPaddingDp = 70;
    private int progressPaddingDp = 84;
    private int progressHeightDp = 5;
    private int pointerLength;

    /**
     * The *Dp values pass through Visual.dptopx only here, so changing them later has no effect;
     * the two text sizes come from dimension resources.
     */
    private void init() {
        paddindX = Visual.dptopx(getContext().getResources(), paddindXDp);
        paddindY = Visual.dptopx(getContext().getResources(), paddindYDp);
        mainCircleStroke = Visual.dptopx(getContext().getResources(), mainCircleStrokeDp);
        pointerHeight = Visual.dptopx(getContext().getResources(), pointerHeightDp);
        textPadding = Visual.dptopx(getContext().getResources(), textPaddingDp);
        progressPadding = Visual.dptopx(getContext().getResources(), progressPaddingDp);
        progressHeight = Visual.dptopx(getContext().getResources(), progressHeightDp);
        scaledSize = getResources().getDimensionPixelSize(R.dimen.font_title_main);
        roundTextSize = getResources().getDimensionPixelSize(R.dimen.font_title_block);
        paintInnerArc = new Paint();
        paintInnerArc.setStyle(Paint.Style.STROKE);
        paintInnerArc.setColor(colorArc);
        paintInnerArc.setAntiAlias(true);

        paintInnerArc2 = new Paint();
        paintInnerArc2.setStyle(Paint.Style.FILL);
        paintInnerArc2.setColor(colorBg);
        paintInnerArc2.setAntiAlias(true);

        paintInnerArc3 = new Paint();
        paintInnerArc3.setStyle(Paint.Style.STROKE);
        paintInnerArc3.setColor(colorArcDark);
        paintInnerArc3.setAntiAlias(true);

        paintTxtValue = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintTxtValue.setColor(colorArcDark);
        paintTxtValue.setTextSize(scaledSize);
        paintTxtValue.setTextAlign(Paint.Align.CENTER);
        paintTxtValue.setTypeface(FontBuilder.load("Lato-Bold", getContext()));
        paintTxtValue.setColor(Color.RED);

        paintProgress = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintProgress.setColor(colorArc);
        paintProgress.setStrokeWidth(10);

        paintProgressLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintProgressLine.setColor(colorPointerLine);
        paintProgressLine.setStrokeWidth(10);

        paintCenterCircle = new Paint();
        paintCenterCircle.setStyle(Paint.Style.FILL);
        paintCenterCircle.setColor(colorPointerLine);

        path = new Path();
        pointer = new Paint();
        pointer.setAntiAlias(true);
        pointer.setColor(colorPointerLine);

        rectfInner = new RectF();
        rectfProgress = new RectF();
        rectfProgressIncrescetn = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.x = getWidth();
        this.y = getHeight();

        // The gauge box is a square of side x - 2 * paddindX placed paddindY from the top, so its
        // height follows the width: a 900 px width with 100 px padding gives a 700 px square.
        rectfInner.set(paddindX, paddindY, x - paddindX, paddindY + x - paddindX * 2);

        // The bar spans the middle third of the width, progressPadding below the gauge centre.
        rectfProgress.set(x / 3, (rectfInner.centerY() + progressPadding), x * 2 / 3, (rectfInner.centerY() + progressPadding + progressHeight));

        paintInnerArc.setStrokeWidth(mainCircleStroke);

        // Starts at 155 degrees (lower left) and sweeps 230 degrees over the top to 25 degrees
        // (lower right).
        canvas.drawArc(rectfInner, 155, 230, false, paintInnerArc);


        paintInnerArc3.setStrokeWidth(mainCircleStroke);

        // The dark arc begins at 151 degrees, just before the light one, and is drawn only once
        // the pointer has moved past that angle.
        if (rotateDegree > 151) {
            canvas.drawArc(rectfInner, 151, rotateDegree - 151, false, paintInnerArc3);
        }


        drawText(canvas, rectfInner);

        // A non-zero speed shows one decimal in the pointer colour, formatted in the default
        // locale; zero shows only the units in the dark colour.
        if (speedValue != 0) {
            paintTxtValue.setColor(colorPointerLine);
            canvas.drawText(String.format("%.1f", speedValue) + " " + unist, x / 2, rectfInner.centerY() + textPadding, paintTxtValue);
        } else {
            paintTxtValue.setColor(colorArcDark);
            canvas.drawText(" " + unist, x / 2, rectfInner.centerY() + textPadding, paintTxtValue);

        }

        //прогресс
        canvas.drawRoundRect(rectfProgress, 6, 6, paintProgress);
        float x2;
        // The fill end is clamped to the bar: a percent above 100 fills it and zero or less leaves
        // it empty; with a 900 px width and 50 percent it ends at 300 + 150 = 450 px.
        if (progressPersent > 0 && progressPersent <= 100) {
            x2 = x / 3 + x / 3 * progressPersent / 100;
        } else if (progressPersent > 100) {
            x2 = x / 3 + x / 3;
        } else {
            x2 = x / 3 ;
        }
        rectfProgressIncrescetn.set(x / 3, (rectfInner.centerY() + progressPadding), x2, (rectfInner.centerY() + progressPadding + progressHeight));

        canvas.drawRoundRect(rectfProgressIncrescetn, 6, 6, paintProgressLine);

        // Half the gauge width plus half the stroke puts the pointer tip on the outer edge of the
        // arc.
        pointerLength = (int)((rectfInner.width() / 2) + (mainCircleStroke * 0.5));
        //указатель
        canvas.rotate(rotateDegree, rectfInner.centerX(), rectfInner.centerY());
        path.reset();
        path.moveTo(rectfInner.centerX(), rectfInner.centerY());
        path.lineTo(rectfInner.centerX(), rectfInner.centerY() - (pointerHeight / 2));
        path.lineTo(rectfInner.centerX() + pointerLength, rectfInner.centerY() - (pointerHeight / 2));
        path.lineTo(rectfInner.centerX() + pointerLength, rectfInner.centerY() + (pointerHeight / 2));
        path.lineTo(rectfInner.centerX(), rectfInner.centerY() + (pointerHeight / 2));
        // A round cap half the pointer thickness wide closes the tip.
        path.addCircle(rectfInner.centerX() + pointerLength, rectfInner.centerY(), (pointerHeight / 2), Path.Direction.CW);
        path.close();
        canvas.drawPath(path, pointer);

        //серидина указателя
        canvas.drawCircle(rectfInner.centerX(), rectfInner.centerY(), pointerHeight, paintCenterCircle);


    }

    private void drawText(Canvas canvas, RectF rectangle) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(colorArcDark);
        paint.setTextSize(roundTextSize);
        paint.setTypeface(FontBuilder.load("Lato-Regular", getContext()));
        paint.setTextAlign(Paint.Align.CENTER);

        // radius at which the scale labels are drawn
        final float toX = rectangle.width() / 2f - mainCircleStroke * 3;
        // Starting at -22 degrees with 36-degree steps up to 200 gives seven positions (-22, 14,
        // ... 194), one for each entry in values; a smaller step or a higher limit would index
        // past the array.
        final float step = 36f;
        float rotate = -22f;
        int i = 0;
        String values[] = {"0", "1", "5", "10", "20", "50", "100"};
        while (rotate <= 200f) {
            canvas.save();
            // The 180-degree offset maps -22 to 158 and 194 to 14 degrees, spreading the labels
            // over the arc from lower left to lower right; the second rotation turns each label
            // about its own anchor.
            canvas.rotate(180 + rotate, rectangle.centerX(), rectangle.centerY());
            canvas.rotate(90f, rectangle.centerX() + toX, rectangle.centerY());
            canvas.drawText(values[i], rectangle.centerX() + toX, rectangle.centerY(), paint);


            canvas.restore();
            rotate += step;
            i++;

        }
    }

    public void setParams(float rotate, long speed, int progressPersent) {
        this.progressPersent = progressPersent;
        // The stored speed is the input divided by 1,048,576; for example 5,242,880 becomes 5.0.
        this.speedValue = (float) speed / 1024 / 1024;
        this.rotateDegree = rotate;
        invalidate();

    }

    public void setProgress(int progressPersent) {
        this.progressPersent = progressPersent;
    }

    public void setSpeed(long speedValue) {
        this.speedValue = (float) speedValue / 1024 / 1024;
        invalidate();
    }

    public void setRotateDegree(float rotatedDagree) {
        this.rotateDegree = rotatedDagree;
        invalidate();

    }

    /**
     * Overrides View.setX to store the width field instead of moving the view; onDraw replaces it
     * with getWidth() on every pass.
     */
    public void setX(float x) {
        this.x = x;
        invalidate();

    }

    public void setY(float y) {
        this.y = y;
        invalidate();
    }

    public float getSpeed() {
        return speedValue;
    }

    public float getRotateDegree() {
        return rotateDegree;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setUnits(String unist) {
        this.unist = unist;
    }
}
