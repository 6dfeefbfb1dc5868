/*
 * Draws an animated circular progress indicator: a two-colour ring whose filled arc grows to a
 * target fraction, coloured arcs ("sectors") around it, and a toothed disc inside. Three
 * ValueAnimators write into the fields angle, shift and sectorsRotate, and each update requests a
 * redraw. onDraw reads those fields and hands them to each Sector. startProgress slides and fades
 * the flying sectors out (shift 0 to 1), and when that finishes the sectors start spinning
 * forever; setValue grows the ring from 0 and reverses the shift animation, and the ring's end
 * stops the spin. onSizeChanged must run before onDraw, because it builds the rectangles that
 * drawing uses.
 */
package ru.dortavo.ui.view.progressbar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class CircleProgressBar extends View {

    private final AttributeSet attrs;
    private final int defStyleAttr;

    private Paint ringPaint;
    private Paint gearPaint;

    /**
     * Bounds of the ring's stroke centre line, and the base rectangle every Sector grows or
     * shrinks from; null until onSizeChanged runs.
     */
    private RectF mRectRing;
    /**
     * The ring bounds inset again by the ring stroke and gear padding; its height sets the gear
     * radius.
     */
    private RectF mRectGear;

    private PointF center = new PointF(0, 0);
    /**
     * массив секторов
     */
    private List<Sector> sectorsAnimated;
    /**
     * Sectors drawn every frame at full offset (shift 1) with their paint's own alpha; they still
     * spin with sectorsRotate.
     */
    private List<Sector> sectorsStatic;

    //Animators
    private ValueAnimator ringAnimator = null;
    /**
     * Slides the flying sectors out; its end starts sectorsRotateAnimator.
     */
    private ValueAnimator sectorsShiftAnimator;
    private ValueAnimator sectorsRotateAnimator;

    // анимируемые параметры
    private float angle = 0;
    /**
     * Canvas angles run clockwise from 3 o'clock, so 270 puts the start of the filled arc at 12
     * o'clock.
     */
    private float rotate = 270f;
    /**
     * Boxed, and set to 0 by the constructors before init, so onDraw can unbox it before any
     * animation runs; 0 hides the flying sectors, 1 shows them at full offset.
     */
    private Float shift;
    /**
     * Spin angle from 0 to 360 shared by all sectors; each Sector multiplies it by its own speed.
     */
    private Float sectorsRotate;

    // параметры отображения кольца
    private float strokeRing = 50f;
    private int inactiveColor = android.graphics.Color.parseColor("#FFd1d3d4");
    private int activeColor = android.graphics.Color.parseColor("#FFeb212e");
    // длительность анимации кольца
    private long durationRing = 1000L;
    /**
     * Time for one full turn of sectorsRotate, which then repeats.
     */
    private long durationSectors = 3000L;
    private long durationShift = 500L;

    private float sectorStroke;
    private float paddingGear;
    private float lenGearTooth;
    private float gearStroke;

    private float paddingRing = 60f;


    /**
     * Each constructor seeds shift and sectorsRotate before init; they declare Exception only
     * because init calls setTargetAngle.
     */
    public CircleProgressBar( Context context, AttributeSet attrs) throws Exception {
        super(context, attrs);
        this.sectorsRotate = 0f;
        this.shift = 0f;
        this.defStyleAttr = 0;
        this.attrs = attrs;
        init(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);
        this.sectorsRotate = 0f;
        this.shift = 0f;
        this.defStyleAttr = defStyleAttr;
        this.attrs = attrs;
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) throws Exception {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.sectorsRotate = 0f;
        this.shift = 0f;
        this.defStyleAttr = defStyleAttr;
        this.attrs = attrs;

        init(context);
    }

    /**
     * Converts dp sizes to pixels, then builds the paints, the animators and the sectors in that
     * order; createAnimator must run before setTargetAngle, which does nothing while ringAnimator
     * is null.
     */
    private void init(Context context) throws Exception {

        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, new int[0], defStyleAttr, 0);

        // параметры отображения секторов
        final float density = context.getResources().getDisplayMetrics().density;

        // With density 2: ring padding 40 px, ring stroke 24 px, sector and gear strokes 4 px,
        // gear padding 10 px, tooth length 4 px; these replace the field defaults.
        this.paddingRing = 20 * density;

        this.strokeRing = 12 * density;

        this.sectorStroke = density * 2;

        this.gearStroke = density * 2;

        this.paddingGear = density * 5;

        this.lenGearTooth = density * 2;

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(inactiveColor);
        ringPaint.setStrokeWidth(this.strokeRing);
        ringPaint.setStyle(Paint.Style.STROKE);

        gearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gearPaint.setColor(inactiveColor);
        gearPaint.setStrokeWidth(this.gearStroke);
        gearPaint.setStyle(Paint.Style.STROKE);

        a.recycle();

        createAnimator();

        // Default target: 0.7 × 360 = 252 degrees of filled ring.
        setTargetAngle(0.7f);

        // небольшой список секторов
        // аргументы: цвет, размер в градусах, старт в градусах, сдвиг от центра,
        // толщина сектора, скорость вращения сектора
        this.sectorsAnimated = new ArrayList<>();
        // Once shift reaches 1, a positive gapRadius pushes the arc outside the ring by about one
        // ring stroke and a negative one pulls it inside. Speeds 1, 2 and 4 make the arcs turn at
        // those multiples of sectorsRotate.
        this.sectorsAnimated.add(new Sector(android.graphics.Color.parseColor("#FFf49186"), 120, 300, this.strokeRing + this.sectorStroke * 2, sectorStroke, 1f));
        this.sectorsAnimated.add(new Sector(android.graphics.Color.parseColor("#FFeb212e"), 90, 270, this.strokeRing + this.sectorStroke / 2, sectorStroke, 2f));
        this.sectorsAnimated.add(new Sector(android.graphics.Color.parseColor("#FFf49186"), 80, 350, -this.strokeRing + this.sectorStroke / 2, sectorStroke, 4f));
        this.sectorsAnimated.add(new Sector(android.graphics.Color.parseColor("#FFbdbec0"), 90, 160, this.strokeRing + this.sectorStroke * 2, sectorStroke, 1f));
        this.sectorsAnimated.add(new Sector(android.graphics.Color.parseColor("#FF939598"), 60, 110, this.strokeRing + this.sectorStroke / 2, sectorStroke, 2f));
        this.sectorsAnimated.add(new Sector(android.graphics.Color.parseColor("#FF939598"), 60, 180, this.strokeRing + this.sectorStroke / 2, sectorStroke, 2f));
        this.sectorsAnimated.add(new Sector(android.graphics.Color.parseColor("#FFbdbec0"), 60, 170, -this.strokeRing + this.sectorStroke / 2, sectorStroke, 4f));


        this.sectorsStatic = new ArrayList<>();
        // All static sectors use speed 3. A gapRadius of 0 keeps an arc on the ring's centre line,
        // and widths of up to three sector strokes or half the ring stroke lay translucent white
        // highlights over the ring.
        this.sectorsStatic.add(new Sector(android.graphics.Color.parseColor("#40FFFFFF"), 85, 270, 0, this.sectorStroke * 3, 3f));
        this.sectorsStatic.add(new Sector(android.graphics.Color.parseColor("#80FFFFFF"), 55, 315, this.sectorStroke - this.strokeRing / 2, sectorStroke, 3f));
        this.sectorsStatic.add(new Sector(android.graphics.Color.parseColor("#80FFFFFF"), 45, 15, this.strokeRing /8, this.strokeRing/2, 3f));
        this.sectorsStatic.add(new Sector(android.graphics.Color.parseColor("#80FFFFFF"), 45, 120, this.strokeRing /4, this.strokeRing/2, 3f));
        this.sectorsStatic.add(new Sector(android.graphics.Color.parseColor("#40FFFFFF"), 75, 135, - this.sectorStroke, this.strokeRing/3, 3f));
        this.sectorsStatic.add(new Sector(android.graphics.Color.parseColor("#80FFFFFF"), 50, 210, 0, this.sectorStroke * 2, 3f));

    }

    @Override
    public void onSizeChanged(int width, int height, int prevw, int prevh) {
        // Example at density 2 on a 400×400 view: the ring is inset by 24 + 40 = 64, so it spans
        // 64 to 335, and the gear is inset a further 24 + 10 = 34, so it spans 98 to 301.
        center.set(width / 2f, height / 2f);
        mRectRing = new RectF(
                strokeRing + paddingRing,
                strokeRing + paddingRing,
                width - 1 - strokeRing - paddingRing,
                height - 1 - strokeRing - paddingRing);
        mRectGear = new RectF(
                mRectRing.left + strokeRing + paddingGear,
                mRectRing.top + strokeRing + paddingGear,
                mRectRing.right - strokeRing - paddingGear,
                mRectRing.bottom - strokeRing - paddingGear);
    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);
        // рисуем кольцо
        ringPaint.setColor(this.inactiveColor);
        // The inactive part is drawn first, from the end of the filled arc around the rest of the
        // circle. For angle 252 it draws grey from 522 (the same as 162) for 108 degrees, then red
        // from 270 for 252.
        canvas.drawArc(this.mRectRing, this.rotate + angle, 360 - angle, false, this.ringPaint);
        ringPaint.setColor(this.activeColor);
        canvas.drawArc(this.mRectRing, this.rotate, angle, false, this.ringPaint);
        // рисуем неподвижные объекты
        for (Sector sector : this.sectorsStatic){
            // Drawn with shift 1, so static sectors sit at their full gapRadius offset and keep
            // their own alpha.
            sector.setRotate(this.sectorsRotate);
            sector.draw(canvas, this.mRectRing,1f);
        }
        // рисуем "летающие" объекты, до попадания они невидимы
        for (Sector sector : this.sectorsAnimated){
            sector.setRotate(this.sectorsRotate);
            // Offset and alpha follow shift: at 0 the arc lies on the ring with alpha 0, at 0.5 it
            // is halfway out with alpha 127, and at 1 it is fully out and opaque.
            sector.draw(canvas, this.mRectRing, this.shift, (int)(255 * this.shift));
        }
        // "шестеренка"
        drawGear(canvas);
    }

    private void drawGear(final Canvas canvas){
        // Draws a filled disc with a radius of half the gear rectangle's height, then 72 spokes
        // every 5 degrees from the centre to radius + lenGearTooth. The spokes share the disc's
        // colour, so only the stubs beyond the rim show as teeth. The style is reset to FILL on
        // each call because the loop leaves it at STROKE.
        gearPaint.setStyle(Paint.Style.FILL);
        final float radius = this.mRectGear.height()/2f;
        canvas.drawCircle(this.mRectGear.centerX(), this.mRectGear.centerY(), radius, this.gearPaint);
        gearPaint.setStyle(Paint.Style.STROKE);
        // Spokes are offset by the ring angle, so the teeth turn as the ring fills; sin for x and
        // cos for y put 0 degrees straight down.
        for (float drawAngle = 0f; drawAngle < 360f ; drawAngle += 5f){
            canvas.drawLine(
                    this.mRectGear.centerX(),
                    this.mRectGear.centerY(), this.mRectGear.centerX() + (float) ((lenGearTooth + radius) * Math.sin(Math.toRadians(this.angle + drawAngle))),
                    this.mRectGear.centerY() + (float) ((lenGearTooth + radius) * Math.cos(Math.toRadians(this.angle + drawAngle))), this.gearPaint);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops all three animators so none keeps posting redraws; cancelling the ring also fires
        // its end listener, which cancels the spin.
        ringAnimator.cancel();
        sectorsRotateAnimator .cancel();
        sectorsShiftAnimator.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * установка конечного угла анимации, от 0.0f до 1.0f, соответствует от 0 до 100%
     * @param angle конечный угол в процентах
     */
    private void setTargetAngle(final float angle) throws Exception {
        // Only values above 1 are rejected. The ring animates from 0 to 360 × angle, so 0.5 ends
        // at 180 degrees.
        if (angle > 1f) {
            throw new Exception("targetAngle must be ");
        }
        // Null before createAnimator has run, in which case the target is dropped.
        if (this.ringAnimator != null) {
            this.ringAnimator.setFloatValues(0f, 360f * angle);
        }
    }

    private void createAnimator(){
        // создание анимации кольца
        ringAnimator = ValueAnimator.ofFloat(0, 360f);
        ringAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the sweep in angle, which both the ring arcs and the gear
                // teeth read, and schedules a redraw.
                angle = (Float) animation.getAnimatedValue();
                CircleProgressBar.this.postInvalidateOnAnimation();
            }
        });
        ringAnimator.setDuration(durationRing);
        // No repeat count is set, so the ring runs once per start.
        ringAnimator.setRepeatMode(ValueAnimator.RESTART);
        ringAnimator.setInterpolator(new FastOutSlowInInterpolator());
        ringAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the ring reaches its target, the sector spin stops at whatever angle it
                // had.
                sectorsRotateAnimator.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // анимация выдвижения секторов
        sectorsShiftAnimator = ValueAnimator.ofFloat(0f, 1.0f);
        sectorsShiftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shift = (Float) animation.getAnimatedValue();
                CircleProgressBar.this.postInvalidateOnAnimation();
            }
        });
        sectorsShiftAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This listener also runs after the reverse run started by setValue, which ends
                // with shift at 0; the check lets only a completed forward run start the spin.
                if (shift == 1f) {
                    sectorsRotateAnimator.start();
                }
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

        // анимация вращения летающих объектов
        sectorsRotateAnimator = ValueAnimator.ofFloat(0f, 360f);
        sectorsRotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sectorsRotate = (Float) animation.getAnimatedValue();
                CircleProgressBar.this.postInvalidateOnAnimation();
            }
        });
        sectorsRotateAnimator.setDuration(durationSectors);
        sectorsRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        // Repeats forever at a linear rate, so the sectors turn at a constant speed until it is
        // cancelled.
        sectorsRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        sectorsRotateAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * если необходимо запустить анимирование парений объектов, вызовем этот метод
     */
    public void startProgress(){
        // The flying sectors slide and fade in over 500 ms, then the spin starts.
        this.sectorsShiftAnimator.start();
    }

    public void setValue(float value) throws Exception {
        // Validation comes first, so a value above 1 throws before any animation changes. The ring
        // restarts from 0 toward the new target while shift runs back to 0, so the flying sectors
        // fade and fall back onto the ring.
        setTargetAngle(value);
        this.ringAnimator.start();
        this.sectorsShiftAnimator.reverse();
    }

    public boolean isAnimated(){
        // Each animator is checked both for running and for started, so an animator that has been
        // started but is not yet running also counts.
        return this.sectorsShiftAnimator.isRunning() ||
                this.ringAnimator.isRunning() ||
                this.sectorsRotateAnimator.isRunning() ||
                this.sectorsShiftAnimator.isStarted() ||
                this.ringAnimator.isStarted() ||
                this.sectorsRotateAnimator.isStarted();
    }
}
