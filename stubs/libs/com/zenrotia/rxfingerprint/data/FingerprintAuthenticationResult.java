// Stand-in for the parts of the RxFingerprint library (com.zenrotia.rxfingerprint) that the tree
// lacks: RxFingerprint.java is in src/main/java, the classes it and its callers use are not, and
// no registry serves the library. A fingerprint authentication result with an optional
// message.
package com.zenrotia.rxfingerprint.data;

public class FingerprintAuthenticationResult {

    private final FingerprintResult result;
    private final String message;

    public FingerprintAuthenticationResult(FingerprintResult result, String message) {
        this.result = result;
        this.message = message;
    }

    public FingerprintResult getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
