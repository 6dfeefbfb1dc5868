// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which the Maven
// registry here does not serve (the library was retired in favour of WorkManager). Nothing can schedule a job through this stand-in, so
// there is never a job to cancel.
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {

    public static final int CANCEL_RESULT_SUCCESS = 0;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
    }

    /** Cancels the job with this tag; with no jobs scheduled this always succeeds. */
    public int cancel(String tag) {
        return CANCEL_RESULT_SUCCESS;
    }
}
