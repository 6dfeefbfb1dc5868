// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the Maven registry here
// does not serve. Common base of the chart parts that can be switched on and off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
