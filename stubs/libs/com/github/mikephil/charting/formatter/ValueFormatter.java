// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the Maven registry here
// does not serve. Turns chart values into label text; subclasses override the label kinds they
// need, all of which fall back to getFormattedValue.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarEntry;

import java.util.Locale;

public abstract class ValueFormatter {

    /** One decimal, e.g. 12.5. */
    public String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), "%.1f", value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getRadarLabel(RadarEntry radarEntry) {
        return getFormattedValue(radarEntry == null ? 0f : radarEntry.getY());
    }

    /** value is the percentage when the chart uses percent values, else the entry's value. */
    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
