// Stand-in for the parts of the RxFingerprint library (com.zenrotia.rxfingerprint) that the tree
// lacks: RxFingerprint.java is in src/main/java, the classes it and its callers use are not, and
// no registry serves the library. Access to the device's fingerprint sensor.
package com.zenrotia.rxfingerprint;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

class FingerprintApiWrapper {

    private final FingerprintManagerCompat manager;

    FingerprintApiWrapper(Context context) {
        manager = FingerprintManagerCompat.from(context);
    }

    FingerprintManagerCompat getManager() {
        return manager;
    }

    /** True when the device has a fingerprint sensor and at least one enrolled finger. */
    boolean isAvailable() {
        return manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }
}
