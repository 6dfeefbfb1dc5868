/*
 * Keeps one lazily created, shared generator and returns an int drawn from the full int range.
 */
package ru.dortavo.components.utils;

import java.util.Random;

public class UtilRandom extends Random {
    private static UtilRandom random;

    private static UtilRandom getInstance() {
        if (random == null) {
            random = new UtilRandom();
        }
        return random;
    }

    public static int getInt() {
        return getInstance().nextInt();
    }
}
