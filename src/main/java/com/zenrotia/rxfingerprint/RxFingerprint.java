package com.zenrotia.rxfingerprint;

import android.content.Context;

import com.zenrotia.rxfingerprint.data.FingerprintAuthenticationResult;

import io.reactivex.Observable;

/**
 * Static entry points only; the class keeps no state between calls.
 */
public class RxFingerprint {

    /**
     * Starts fingerprint authentication.
     * @param activity context requesting the authentication
     * @return Observable emitting the authentication result.
     */
    public static Observable<FingerprintAuthenticationResult> authenticate(Context activity) {
        return FingerprintAuthenticationObservable.create(activity);
    }

    /**
     * Check if a compatible fingerprint module is available
     *
     * @return true if a suitable fingerprint module is available, false otherwise.
     */
    public static boolean isAvailable(Context context) {
        // Builds a new FingerprintApiWrapper on every call, so nothing is cached between checks.
        return new FingerprintApiWrapper(context).isAvailable();
    }
}
