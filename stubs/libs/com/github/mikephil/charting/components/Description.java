// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the Maven registry here
// does not serve. The chart's description label; the app only switches it off, and the stand-in
// chart draws no description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
