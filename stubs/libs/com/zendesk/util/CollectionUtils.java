// Stand-in for the Zendesk Support SDK 1.x (com.zendesk:sdk), which the Maven registry here
// does not serve. Collection helpers.
package com.zendesk.util;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** True when the array is not null and has at least one element. */
    public static <T> boolean isNotEmpty(T[] array) {
        return array != null && array.length > 0;
    }
}
