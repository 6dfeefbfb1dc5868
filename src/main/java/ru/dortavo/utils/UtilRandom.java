/*
 * Hands out ints from one shared, lazily created Random instance; results cover the whole int
 * range, negative values included.
 */
package ru.dortavo.utils;

import java.util.Random;

public class UtilRandom extends Random {

    private static UtilRandom random;

    private static UtilRandom getInstance() {
        if (random == null) {
            random = new UtilRandom();
        }

        return random;
    }

    public static int getInt(){
        return UtilRandom.getInstance().nextInt();
    }
}
