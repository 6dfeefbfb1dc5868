// Stand-in for the parts of the RxFingerprint library (com.zenrotia.rxfingerprint) that the tree
// lacks: RxFingerprint.java is in src/main/java, the classes it and its callers use are not, and
// no registry serves the library. Runs one fingerprint authentication on subscribe.
//
// A matching finger emits AUTHENTICATED and completes. A lockout after too many attempts emits
// FAILED with the message "fingerprint_error_many_attempts" and completes. A finger that does not
// match, or a hint from the sensor, emits nothing and the sensor keeps listening, so onNext never
// stands for a rejected finger. Any other error (e.g. a cancel) ends the stream with an exception
// carrying the system's error text. Disposing cancels the authentication.
package com.zenrotia.rxfingerprint;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.zenrotia.rxfingerprint.data.FingerprintAuthenticationResult;
import com.zenrotia.rxfingerprint.data.FingerprintResult;

import io.reactivex.Observable;

class FingerprintAuthenticationObservable {

    static final String MESSAGE_MANY_ATTEMPTS = "fingerprint_error_many_attempts";
    // FingerprintManager.FINGERPRINT_ERROR_LOCKOUT and FINGERPRINT_ERROR_LOCKOUT_PERMANENT.
    private static final int ERROR_LOCKOUT = 7;
    private static final int ERROR_LOCKOUT_PERMANENT = 9;

    private FingerprintAuthenticationObservable() {
    }

    static Observable<FingerprintAuthenticationResult> create(Context context) {
        return Observable.create(emitter -> {
            FingerprintApiWrapper api = new FingerprintApiWrapper(context);
            if (!api.isAvailable()) {
                emitter.tryOnError(new IllegalStateException("No fingerprint sensor or no enrolled fingerprints"));
                return;
            }
            CancellationSignal cancellationSignal = new CancellationSignal();
            emitter.setCancellable(cancellationSignal::cancel);
            api.getManager().authenticate(null, 0, cancellationSignal,
                    new FingerprintManagerCompat.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                            if (emitter.isDisposed()) return;
                            emitter.onNext(new FingerprintAuthenticationResult(FingerprintResult.AUTHENTICATED, null));
                            emitter.onComplete();
                        }

                        @Override
                        public void onAuthenticationError(int errMsgId, CharSequence errString) {
                            if (emitter.isDisposed()) return;
                            if (errMsgId == ERROR_LOCKOUT || errMsgId == ERROR_LOCKOUT_PERMANENT) {
                                emitter.onNext(new FingerprintAuthenticationResult(FingerprintResult.FAILED, MESSAGE_MANY_ATTEMPTS));
                                emitter.onComplete();
                            } else {
                                emitter.tryOnError(new Exception(errString == null ? null : errString.toString()));
                            }
                        }
                    }, null);
        });
    }
}
