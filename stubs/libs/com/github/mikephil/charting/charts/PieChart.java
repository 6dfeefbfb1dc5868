// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the Maven registry here
// does not serve. A View that keeps its PieData and settings and draws the pie itself in onDraw:
// slices in their data set's colours starting at the rotation angle, the value labels from the
// data's ValueFormatter, the hole and transparent circle, and the (possibly styled) centre text.
// Sizes set through the setters (offsets, text sizes, slice space, selection shift) are in dp,
// hole and circle radii in percent of the pie radius. There is no touch handling, legend or
// description drawing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Lays out the pie in the view's padding plus the extra offsets, then draws the slices, the hole
 * with its translucent ring over them, and the centre text last, so each layer covers the one
 * before; every pass reads the settings the setters left in the fields.
 */
public class PieChart extends View {

    private PieData data;
    private Highlight[] highlights;
    private final Description description = new Description();
    private final Legend legend = new Legend();

    private boolean usePercentValues = false;
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private float extraLeft, extraTop, extraRight, extraBottom;
    private boolean drawHoleEnabled = true;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint transparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        holePaint.setColor(Color.WHITE);
        transparentCirclePaint.setColor(Color.WHITE);
        transparentCirclePaint.setAlpha(105);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(dp(12f));
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** Highlighted slices (x = slice index) are drawn moved out by the selection shift; null clears. */
    public void highlightValues(Highlight[] highs) {
        highlights = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** With percent values the formatter gets each slice's share of the total in percent. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextSize(float sizeDp) {
        centerTextPaint.setTextSize(dp(sizeDp));
    }

    public void setCenterTextColor(int color) {
        centerTextPaint.setColor(color);
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextPaint.setTypeface(typeface);
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public boolean isDrawHoleEnabled() {
        return drawHoleEnabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        int alpha = transparentCirclePaint.getAlpha();
        transparentCirclePaint.setColor(color);
        transparentCirclePaint.setAlpha(alpha);
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCirclePaint.setAlpha(alpha);
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        // A negative angle stays negative here, so -90 gives -90, whereas the library normalizes
        // the angle into 0 to 360 and its getRotationAngle would give 270.
        rotationAngle = angle % 360f;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    private boolean isHighlighted(int index) {
        if (highlights == null) return false;
        for (Highlight h : highlights) {
            if (h != null && h.getDataSetIndex() == 0 && (int) h.getX() == index) return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + dp(extraLeft);
        float top = getPaddingTop() + dp(extraTop);
        float right = getWidth() - getPaddingRight() - dp(extraRight);
        float bottom = getHeight() - getPaddingBottom() - dp(extraBottom);
        float radius = Math.min(right - left, bottom - top) / 2f;
        if (radius <= 0f) return;
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;

        // With no data this stub still draws the hole and centre text, while the library's chart
        // shows its no-data message instead of the pie.
        drawSlices(canvas, cx, cy, radius);
        if (drawHoleEnabled) {
            if (transparentCircleRadiusPercent > holeRadiusPercent && transparentCirclePaint.getAlpha() > 0) {
                canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, transparentCirclePaint);
            }
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, holePaint);
        }
        drawCenterText(canvas, cx, cy, radius);
    }

    private void drawSlices(Canvas canvas, float cx, float cy, float radius) {
        PieDataSet set = data == null ? null : data.getDataSet();
        if (set == null || set.getEntryCount() == 0) return;
        float total = 0f;
        for (PieEntry e : set.getEntries()) total += Math.abs(e.getY());
        if (total <= 0f) return;

        int count = set.getEntryCount();
        // The gap between slices, turned from dp on the rim into degrees.
        float spaceAngle = count > 1 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;
        float labelRadius = drawHoleEnabled ? radius * (1f + holeRadiusPercent / 100f) / 2f : radius * 0.7f;
        valuePaint.setColor(data.getValueTextColor());
        valuePaint.setTextSize(dp(data.getValueTextSize()));

        float angle = rotationAngle;
        for (int i = 0; i < count; i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = Math.abs(entry.getY()) / total * 360f;
            if (sweep <= 0f) continue;
            double mid = Math.toRadians(angle + sweep / 2f);
            float shift = isHighlighted(i) ? dp(set.getSelectionShift()) : 0f;
            float sx = cx + (float) Math.cos(mid) * shift;
            float sy = cy + (float) Math.sin(mid) * shift;
            oval.set(sx - radius, sy - radius, sx + radius, sy + radius);
            slicePaint.setColor(set.getColor(i));
            float drawSweep = Math.max(0f, sweep - spaceAngle);
            canvas.drawArc(oval, angle + (sweep - drawSweep) / 2f, drawSweep, true, slicePaint);

            float lx = sx + (float) Math.cos(mid) * labelRadius;
            float ly = sy + (float) Math.sin(mid) * labelRadius;
            float value = usePercentValues ? Math.abs(entry.getY()) / total * 100f : entry.getY();
            String label = data.getValueFormatter().getPieLabel(value, entry);
            // Only the formatted value is drawn. The library also draws each entry's own label on
            // its slice by default, which this stub never does.
            if (!TextUtils.isEmpty(label)) {
                canvas.drawText(label, lx, ly - (valuePaint.descent() + valuePaint.ascent()) / 2f, valuePaint);
            }
            Drawable icon = entry.getIcon();
            if (icon != null && set.isDrawIconsEnabled()) {
                int half = (int) (valuePaint.getTextSize() / 2f);
                icon.setBounds((int) lx - half, (int) ly - half, (int) lx + half, (int) ly + half);
                icon.draw(canvas);
            }
            angle += sweep;
        }
    }

    private void drawCenterText(Canvas canvas, float cx, float cy, float radius) {
        if (!drawCenterText || TextUtils.isEmpty(centerText)) return;
        float inner = drawHoleEnabled ? radius * holeRadiusPercent / 100f : radius;
        // The widest box that fits inside the inner circle.
        int width = Math.max(1, (int) (inner * Math.sqrt(2)));
        StaticLayout layout = StaticLayout.Builder
                .obtain(centerText, 0, centerText.length(), centerTextPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build();
        canvas.save();
        canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
