// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which the Maven
// registry here does not serve (the library was retired in favour of WorkManager). The scheduler backend; this stand-in has none.
package com.firebase.jobdispatcher;

import android.content.Context;

public final class GooglePlayDriver {

    public GooglePlayDriver(Context context) {
    }
}
