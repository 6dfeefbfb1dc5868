/*
 * Loads the font file fonts/<name>.ttf from the app assets as a Typeface and caches it in a static
 * SparseArray keyed by name.hashCode(), so repeat calls get the same object. If loading fails, it
 * returns null and caches nothing, so the next call tries again.
 */
package ru.dortavo.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

public class FontBuilder {

    private static SparseArray<Typeface> fontsMap = new SparseArray<>();

    public static Typeface load(String name, Context context) {
        Typeface duplicate = fontsMap.get(name.hashCode());
        if (duplicate == null) {
            try {
                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
                fontsMap.append(name.hashCode(), font);
                duplicate = font;
            } catch (Exception err) {
            }
        }
        return duplicate;
    }

}
