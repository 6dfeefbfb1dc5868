// Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics), which the Maven
// registry here does not serve (the SDK was retired). Crash reporting is a remote service, so
// nothing is sent; callers report the same errors to AppMetrica as well.
package com.crashlytics.android;

public final class Crashlytics {

    private Crashlytics() {
    }

    /** Records a caught exception; this stand-in sends no report. */
    public static void logException(Throwable throwable) {
    }
}
