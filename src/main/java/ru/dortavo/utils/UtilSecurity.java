/*
 * Maps the display density of the given context to an Android density bucket name, from "hdpi" at
 * 1.5 up to "xxxhdpi" at 4 or more.
 */
package ru.dortavo.utils;

import android.content.Context;

public class UtilSecurity {

    /**
     * Определение веса картинки
     */
    public static String getMetric(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        if (density >= 1.5 && density < 2) {
            return "hdpi";
        } else if (density >= 2 && density < 3) {
            return "xhdpi";
        } else if (density >= 3 && density < 4) {
            return "xxhdpi";
        } else if (density >= 4) {
            return "xxxhdpi";
        }
        // Densities below 1.5, for example 1.0, match no branch and yield no bucket name.
        return "";
    }
}
