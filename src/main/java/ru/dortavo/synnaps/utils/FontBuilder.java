/*
 * Loads and memoises typefaces in a static SparseArray keyed by the hashCode of the requested font
 * name. Any name containing "Bold" resolves to the medium font resource, and every other name
 * resolves to the regular one. Two names with equal hash codes share one cache entry.
 */
package ru.dortavo.synnaps.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

import androidx.core.content.res.ResourcesCompat;

import by.mts.client.R;

public class FontBuilder {
    private static final SparseArray<Typeface> fontsMap = new SparseArray<>();

    public static Typeface load(String robotoXfont, Context context) {
        // The name's hashCode is the key, so for example "RobotoBold" and "Roboto-Bold" are cached
        // separately even though both resolve to the same resource.
        int cacheId = robotoXfont.hashCode();
        Typeface font = fontsMap.get(cacheId);
        if (font != null) {
            return font;
        }
        if (robotoXfont.contains("Bold")) {
            font = ResourcesCompat.getFont(context, R.font.roboto_medium);
        } else {
            font = ResourcesCompat.getFont(context, R.font.roboto_regular);
        }
        fontsMap.append(cacheId, font);
        return font;
    }
}
