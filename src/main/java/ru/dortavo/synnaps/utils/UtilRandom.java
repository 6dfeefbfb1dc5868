/*
 * Hands out random ints over the whole int range from one lazily created shared UtilRandom, which
 * is a Random subclass.
 */
package ru.dortavo.synnaps.utils;

import java.util.Random;

@Deprecated
public class UtilRandom extends Random
{
    private static UtilRandom random;
    private static UtilRandom getInstance()
    {
        if(random == null)
        {
            random = new UtilRandom();
        }
        return random;
    }

    /**
     * Получить целое случайное число
     */
    public static int getInt()
    {
        return getInstance().nextInt();
    }
}
