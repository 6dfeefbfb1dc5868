// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which the Maven registry here does
// not serve. The app only forwards its activity's start and stop; no map is shown.
package com.yandex.mapkit;

public interface MapKit {

    void onStart();

    void onStop();
}
