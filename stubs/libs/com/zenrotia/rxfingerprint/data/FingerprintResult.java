// Stand-in for the parts of the RxFingerprint library (com.zenrotia.rxfingerprint) that the tree
// lacks: RxFingerprint.java is in src/main/java, the classes it and its callers use are not, and
// no registry serves the library. Kind of a fingerprint authentication result.
package com.zenrotia.rxfingerprint.data;

public enum FingerprintResult {
    FAILED,
    HELP,
    AUTHENTICATED
}
