package ru.dortavo.synnaps.ui.views.progressbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * Row of equal progress segments, one per step, filled one after another: each step fills over
 * the single displayed time, then the next one starts. absoluteProgress is the position in steps,
 * e.g. 2.5 means step 2 is half filled. Every change of step is reported to the listener with the
 * new step index, and so is the first step when filling starts at its beginning; finishing the
 * last step reports the step count.
 */
public class MultiProgressBarCustom extends View {

    public interface ProgressStepChangeListener {
        void onProgressStepChange(int i);
    }

    private static final float GAP_DP = 4f;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float gap;

    private int stepsCount = 1;
    private long singleTimeMs = 5000L;
    private float absoluteProgress = 0f;

    @Nullable
    private ValueAnimator animator;
    @Nullable
    private ProgressStepChangeListener listener;

    public MultiProgressBarCustom(Context context) {
        this(context, null);
    }

    public MultiProgressBarCustom(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiProgressBarCustom(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = GAP_DP * getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
        progressPaint.setColor(Color.WHITE);
    }

    public void setListener(@Nullable ProgressStepChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the number of segments (at least one); the position is kept within them.
     */
    public void setProgressStepsCount(int count) {
        stepsCount = Math.max(1, count);
        absoluteProgress = Math.min(absoluteProgress, stepsCount);
        invalidate();
    }

    /**
     * Time one step takes to fill, in seconds.
     */
    public void singleDisplayedTime(float seconds) {
        singleTimeMs = (long) (Math.max(0f, seconds) * 1000f);
    }

    public float getAbsoluteProgress() {
        return absoluteProgress;
    }

    /**
     * Moves to the given position without notifying the listener; a running fill goes on from
     * there.
     */
    public void setAbsoluteProgress(float progress) {
        boolean running = isRunning();
        stopAnimator();
        absoluteProgress = Math.max(0f, Math.min(progress, stepsCount));
        invalidate();
        if (running) start();
    }

    /**
     * Fills the current step from its position; at the end of all steps it does nothing.
     */
    public void start() {
        stopAnimator();
        final int step = (int) absoluteProgress;
        if (step >= stepsCount) return;
        float from = absoluteProgress - step;
        ValueAnimator fill = ValueAnimator.ofFloat(from, 1f);
        fill.setDuration((long) (singleTimeMs * (1f - from)));
        fill.setInterpolator(new LinearInterpolator());
        fill.addUpdateListener(a -> {
            absoluteProgress = step + (Float) a.getAnimatedValue();
            invalidate();
        });
        fill.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && animator == animation) {
                    animator = null;
                    moveToStep(step + 1, true);
                }
            }
        });
        animator = fill;
        fill.start();
        // The first step is reported when filling starts at its beginning; later steps are
        // reported when they are reached.
        if (absoluteProgress == 0f && listener != null) listener.onProgressStepChange(0);
    }

    /**
     * Stops filling and keeps the current position.
     */
    public void pause() {
        stopAnimator();
    }

    /**
     * Completes the current step and goes to the next one; after the last step it does nothing.
     */
    public void next() {
        // Past the last step there is nowhere to go (and nothing to tell the listener).
        if ((int) absoluteProgress >= stepsCount) return;
        moveToStep((int) absoluteProgress + 1, isRunning());
    }

    /**
     * Goes back to the start of the previous step, or of the first one.
     */
    public void previous() {
        moveToStep(Math.max(0, (int) absoluteProgress - 1), isRunning());
    }

    /**
     * Stops and empties every segment.
     */
    public void clear() {
        stopAnimator();
        absoluteProgress = 0f;
        invalidate();
    }

    private boolean isRunning() {
        return animator != null;
    }

    private void moveToStep(int step, boolean keepRunning) {
        stopAnimator();
        int target = Math.min(step, stepsCount);
        absoluteProgress = target;
        invalidate();
        if (keepRunning) start();
        // start() already reports the first step when it fills it from its beginning.
        if (listener != null && !(keepRunning && target == 0)) listener.onProgressStepChange(target);
    }

    private void stopAnimator() {
        ValueAnimator running = animator;
        animator = null;
        if (running != null) running.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - gap * (stepsCount - 1);
        if (width <= 0 || bottom <= top) return;
        float segment = width / stepsCount;
        float radius = (bottom - top) / 2f;
        for (int i = 0; i < stepsCount; i++) {
            float start = left + i * (segment + gap);
            rect.set(start, top, start + segment, bottom);
            canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
            float filled = Math.max(0f, Math.min(1f, absoluteProgress - i));
            if (filled > 0f) {
                rect.set(start, top, start + segment * filled, bottom);
                canvas.drawRoundRect(rect, radius, radius, progressPaint);
            }
        }
    }
}
