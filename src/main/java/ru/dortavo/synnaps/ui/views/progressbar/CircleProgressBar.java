/*
 * Draws an animated circular progress indicator made of three parts: a thick ring split into an
 * active arc and an inactive remainder, several concentric decorative arcs (Sector objects), and a
 * toothed disc in the middle. startProgress slides the animated sectors outward while fading them
 * in, and once that slide finishes at full extent all sectors start spinning endlessly. setValue
 * then sweeps the active arc from zero up to the requested fraction of a turn while sliding the
 * sectors back in, and the spin stops when the sweep ends. The animator callbacks pass state to
 * onDraw through the angle, shift and sectorsRotate fields, which it reads on each frame.
 */
package ru.dortavo.synnaps.ui.views.progressbar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.ArrayList;
import java.util.List;

public class CircleProgressBar extends View {
    private RectF mRectRing;

    /**
     * Sectors whose offset from the ring and whose alpha both follow shift, so they slide out and
     * fade in together.
     */
    private List<Sector> sectorsAnimated;
    /**
     * Sectors always drawn at full offset with their colour's own alpha; they spin with the others
     * but never slide.
     */
    private List<Sector> sectorsStatic;

    private RectF mRectGear;

    private float gearStroke;
    private float lenGearTooth;
    private Paint ringPaint;
    private Paint gearPaint;
    private PointF center = new PointF(0,0);

    private ValueAnimator ringAnimator = null;
    private ValueAnimator sectorsShiftAnimator;
    private ValueAnimator sectorsRotateAnimator;

    /**
     * Current sweep of the active arc in degrees, driven by ringAnimator; it also turns the gear
     * teeth.
     */
    private  float angle  = 0;
    /**
     * Start angle of the ring; canvas angles run clockwise from the 3 o'clock direction, so 270
     * puts the start at the top.
     */
    private  float rotate  = 270;

    private float strokeRing =  50;
    private float sectorStroke;
    private float paddingRing  = 60;
    private float paddingGear;
    private int inactiveColor = Color.parseColor("#FFd1d3d4");
    private int activeColor = Color.parseColor("#FFeb212e");
    private long durationRing = 1000;
    /**
     * Spin of the sectors in degrees, 0 to 360, before each sector multiplies it by its own speed
     * factor.
     */
    private Float sectorsRotate = 0f;
    private long  durationSectors = 3000;
    /**
     * Slide-out progress of the animated sectors, from 0 (retracted and transparent) to 1 (fully
     * out and opaque).
     */
    private Float shift = 0f;
    private long durationShift = 500;

    private final AttributeSet attrs;
    private final int defStyleAttr = 0;


    public CircleProgressBar(Context context, AttributeSet attrs) throws Exception {
        super(context, attrs);
        this.attrs = attrs;
        init(context);
    }

    private void init(Context context) throws Exception {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, new int[0], defStyleAttr, 0);

        // Sizes are given in dp and converted to pixels; at density 2 the ring stroke is 24 px and
        // its padding 40 px.
        float density = context.getResources().getDisplayMetrics().density;
        paddingRing = 20 * density;
        strokeRing  = 12 * density;
        sectorStroke  = 2 * density;
        gearStroke  = 2 * density;
        paddingGear  = 5 * density;
        lenGearTooth  = gearStroke;

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(inactiveColor);
        ringPaint.setStrokeWidth(strokeRing);
        ringPaint.setStyle(Paint.Style.STROKE);

        gearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gearPaint.setColor(inactiveColor);
        gearPaint.setStrokeWidth(gearStroke);
        gearPaint.setStyle(Paint.Style.STROKE);

        a.recycle();
        // The animators must exist before setTargetAngle runs, because it only retargets
        // ringAnimator when that is non-null; 0.7 makes the first sweep run from 0 to 252 degrees.
        createAnimator();
        setTargetAngle(0.7f);

        sectorsAnimated = new ArrayList<>();
        // Arguments are colour, sweep, start angle, radial offset, stroke width and speed factor;
        // a negative offset pulls the arc inward instead of pushing it outward.
        sectorsAnimated.add(new  Sector(Color.parseColor("#FFf49186"), 120, 300, strokeRing + (sectorStroke *2), sectorStroke, 1));
        sectorsAnimated.add(new  Sector(Color.parseColor("#FFeb212e"), 90, 270, strokeRing + (sectorStroke /2f), sectorStroke, 2));
        sectorsAnimated.add(new  Sector(Color.parseColor("#FFf49186"), 80, 350, -strokeRing + (sectorStroke /2f), sectorStroke, 4));
        sectorsAnimated.add(new  Sector(Color.parseColor("#FFbdbec0"), 90, 160, strokeRing + (sectorStroke *2f), sectorStroke, 1));
        sectorsAnimated.add(new  Sector(Color.parseColor("#FF939598"), 60, 110, strokeRing + (sectorStroke /2f), sectorStroke, 2));
        sectorsAnimated.add(new  Sector(Color.parseColor("#FF939598"), 60, 180, strokeRing + (sectorStroke /2f), sectorStroke, 2));
        sectorsAnimated.add(new  Sector(Color.parseColor("#FFbdbec0"), 60, 170, -strokeRing + (sectorStroke /2f), sectorStroke, 4));

        sectorsStatic = new ArrayList<>();
        sectorsStatic.add(new  Sector(Color.parseColor("#40FFFFFF"), 85, 270, 0, sectorStroke * 3, 3));
        sectorsStatic.add(new  Sector(Color.parseColor("#80FFFFFF"), 55, 315, sectorStroke - (strokeRing /2f), sectorStroke, 3));
        sectorsStatic.add(new  Sector(Color.parseColor("#80FFFFFF"), 45, 15, (strokeRing /8f), (strokeRing /2f), 3));
        sectorsStatic.add(new  Sector(Color.parseColor("#80FFFFFF"), 45, 120, (strokeRing /4f), (strokeRing /2f), 3));
        sectorsStatic.add(new  Sector(Color.parseColor("#40FFFFFF"), 75, 135, -sectorStroke, (strokeRing /3f), 3));
        sectorsStatic.add(new  Sector(Color.parseColor("#80FFFFFF"), 50, 210, 0, sectorStroke*2, 3));
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        center.set(w/2f, h/2f);
        // Ring bounds are inset from each edge by stroke plus padding; at density 2 in a 400 px
        // wide view, left is 64 and right is 400 - 1 - 64 = 335.
        mRectRing = new RectF(strokeRing+ paddingRing
                    , strokeRing + paddingRing
                    , w - 1 - strokeRing - paddingRing
                    , h - 1 - strokeRing - paddingRing);

        // The gear sits inside the ring, inset again by the ring stroke and paddingGear;
        // continuing the example, its left edge is 64 + 24 + 10 = 98.
        mRectGear = new RectF(mRectRing.left + strokeRing + paddingGear
                    , mRectRing.top + strokeRing + paddingGear
                    , mRectRing.right - strokeRing - paddingGear
                    , mRectRing.bottom - strokeRing - paddingGear);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The inactive part is drawn first, starting where the active sweep ends and covering the
        // rest of the circle; with angle 252 it starts at 522 degrees and sweeps 108.
        ringPaint.setColor(inactiveColor);
        canvas.drawArc(mRectRing, rotate + angle, 360 - angle, false, ringPaint);
        ringPaint.setColor(activeColor);
        canvas.drawArc(mRectRing, rotate, angle, false, ringPaint);

        // Rotation is pushed into every sector on each frame, because all sectors share the single
        // sectorsRotate value, each scaled by its own speed.
        for (Sector arc : sectorsStatic) {
            arc.setRotate(sectorsRotate);
            arc.draw(canvas, mRectRing, 1f);
        }
        for (Sector arc : sectorsAnimated) {
            arc.setRotate(sectorsRotate);
            // Alpha follows shift, so at shift 0.5 the arcs are halfway out at alpha 127; at 0
            // they collapse onto the ring and are fully transparent.
            arc.draw(canvas, mRectRing, shift, (int)(255*shift));
        }
        drawGear(canvas);
    }

    private void drawGear(Canvas canvas) {
        // center circle
        gearPaint.setStyle(Paint.Style.FILL);
        // The disc radius is half the gear rectangle's height; the disc is filled in the inactive
        // colour, then the paint is switched back to stroke for the teeth.
        float r0 = mRectGear.height() / 2f;
        canvas.drawCircle(mRectGear.centerX(), mRectGear.centerY(), r0, gearPaint);
        gearPaint.setStyle(Paint.Style.STROKE);

        //radial saws
        for (float a = 0; a < 360; a += 5) {
            float x1 = mRectGear.centerX() + (float) ((r0+lenGearTooth) * Math.sin(Math.toRadians(a + angle)));
            float y1 = mRectGear.centerY() + (float) ((r0+lenGearTooth) * Math.cos(Math.toRadians(a + angle)));
            canvas.drawLine(mRectGear.centerX(), mRectGear.centerY(), x1, y1, gearPaint);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // All three animators are cancelled so that no update listener keeps posting redraws for a
        // detached view.
        ringAnimator.cancel();
        sectorsRotateAnimator.cancel();
        sectorsShiftAnimator.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * angle is a fraction of a full turn and values above 1 are rejected; the ring animator is
     * retargeted to run from 0 to angle * 360, so 0.5 gives a range of 0 to 180.
     */
    private void setTargetAngle(float angle) throws Exception {
        if (angle > 1){
            throw new Exception("targetAngle must be ");
        }
        if (ringAnimator != null){
            ringAnimator.setFloatValues(0, angle*360);
        }
    }



    private void createAnimator() {
        // Runs the ring sweep once with ease-in/ease-out; setTargetAngle replaces the initial 0 to
        // 360 range.
        ringAnimator = ValueAnimator.ofFloat(0f, 360);
        ringAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                postInvalidateOnAnimation();
            }
        });
        ringAnimator.setDuration(durationRing);
        ringAnimator.setRepeatMode(ValueAnimator.RESTART);
        ringAnimator.setInterpolator(new FastOutSlowInInterpolator());
        ringAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the sweep finishes, the sector spin stops and the sectors stay at their
                // last rotation.
                CircleProgressBar.this.sectorsRotateAnimator.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Moves the sectors between retracted (0) and fully out (1) over durationShift.
        sectorsShiftAnimator = ValueAnimator.ofFloat(0f, 1);
        sectorsShiftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shift = (float) animation.getAnimatedValue();
                postInvalidateOnAnimation();
            }
        });
        sectorsShiftAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This listener fires after the forward run and also after reverse(); only the
                // forward run ends at shift 1, so the endless spin starts only then.
                if (CircleProgressBar.this.shift == 1)
                    CircleProgressBar.this.sectorsRotateAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        sectorsShiftAnimator.setDuration(durationShift);
        sectorsShiftAnimator.setRepeatMode(ValueAnimator.REVERSE);
        sectorsShiftAnimator.setInterpolator(new FastOutSlowInInterpolator());


        // Spins the sectors a full turn every durationSectors at constant speed and repeats until
        // cancelled.
        sectorsRotateAnimator = ValueAnimator.ofFloat(0f, 360f);
        sectorsRotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sectorsRotate = (Float) animation.getAnimatedValue();
                postInvalidateOnAnimation();
            }
        });
        sectorsRotateAnimator.setDuration(durationSectors);
        sectorsRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        sectorsRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        sectorsRotateAnimator.setInterpolator(new LinearInterpolator());
    }

    public void startProgress(){
        // Begins the slide-out; the spin starts automatically when the slide completes.
        sectorsShiftAnimator.start();
    }

    /**
     * Throws if value is above 1; otherwise starts the ring sweep from zero and retracts the
     * sectors at the same time.
     */
    public void setValue(float value) throws Exception {
        setTargetAngle(value);
        ringAnimator.start();
        sectorsShiftAnimator.reverse();
    }

    public boolean  isAnimated(){
        // Started states are checked as well as running ones, so an animator that has been started
        // but has not yet produced a frame also counts.
        return sectorsShiftAnimator.isRunning() || ringAnimator.isRunning() || sectorsRotateAnimator.isRunning()
                || sectorsShiftAnimator.isStarted() || ringAnimator.isStarted() || sectorsRotateAnimator.isStarted();
    }
}
