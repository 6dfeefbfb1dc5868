// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which the Maven registry here does
// not serve. Keeps the API key and hands out one MapKit whose lifecycle calls do nothing, since
// there is no map engine.
package com.yandex.mapkit;

import android.content.Context;

public final class MapKitFactory {

    private static String apiKey;
    private static final MapKit INSTANCE = new MapKit() {
        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }
    };

    private MapKitFactory() {
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static void initialize(Context context) {
    }

    public static MapKit getInstance() {
        return INSTANCE;
    }
}
