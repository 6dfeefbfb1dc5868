// Stand-in for Fabric Answers (com.crashlytics.sdk.android:answers), which the Maven registry
// here does not serve (the SDK was retired). Analytics is a remote service, so events are not sent.
package com.crashlytics.android.answers;

public final class Answers {

    private static final Answers INSTANCE = new Answers();

    private Answers() {
    }

    public static Answers getInstance() {
        return INSTANCE;
    }

    /** Logs a custom event; this stand-in sends nothing. */
    public void logCustom(CustomEvent event) {
    }
}
