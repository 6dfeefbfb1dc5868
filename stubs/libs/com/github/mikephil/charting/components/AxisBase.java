// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the Maven registry here
// does not serve. Only appears as a parameter type of ValueFormatter.getAxisLabel; the pie chart
// has no axes.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
}
