// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the Maven registry here
// does not serve. The chart's legend; the app only switches it off, and the stand-in chart draws
// no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
