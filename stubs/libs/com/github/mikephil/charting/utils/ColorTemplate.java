// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the Maven registry here
// does not serve. Colour helpers.
package com.github.mikephil.charting.utils;

public final class ColorTemplate {

    private ColorTemplate() {
    }

    /** Opaque colour from "#rrggbb" (the '#' is optional). */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
