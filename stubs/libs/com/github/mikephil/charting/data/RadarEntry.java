// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the Maven registry here
// does not serve. Only appears as a parameter type of ValueFormatter.getRadarLabel.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }
}
