/*
 * Runs fingerprint authentication backed by an AES/CBC key in the Android keystore that requires
 * user authentication. initFingerPrint generates the key first, because cipherInit reads the
 * keyStore field that generateKey assigns. It then wraps the initialised cipher in a CryptoObject
 * and starts FingerprintManager.authenticate with a FingerprintHandler. The handler reports each
 * success or failure to a SynnapsPinTouch as a passed flag, a state string and a CHANGE event.
 * cancel stops a running authentication through the stored CancellationSignal, and isPresent tells
 * callers beforehand whether the hardware exists and has enrolled fingerprints.
 */
package ru.dortavo.synnaps.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import ru.dortavo.configuration.proto.EventType;

public class FingerHelper {
    /**
     * keyStore and cipher are set by generateKey and cipherInit, and persist on the instance
     * between those calls.
     */
    KeyStore keyStore;
    Cipher cipher;
    private FingerprintManager fingerprintManager;
    private CancellationSignal cancellationSignal;

    /**
     * Receiver of authentication outcomes: setPassed and setState carry the result, and
     * event(CHANGE) notifies listeners that both have changed.
     */
    public interface SynnapsPinTouch {
        void setPassed(Boolean passed);
        void setState(String state);
        void event(EventType type);

    }

    public static class FingerprintHandler extends FingerprintManager.AuthenticationCallback {
        private final SynnapsPinTouch authPinTouch;

        public FingerprintHandler(SynnapsPinTouch mAuthPinTouch) {
            this.authPinTouch = mAuthPinTouch;
        }

        /**
         * Errors and help hints are ignored, so only the failed and succeeded callbacks reach the
         * pin touch.
         */
        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        }

        @Override
        public void onAuthenticationFailed() {
            update("Fingerprint Authentication failed.", false);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            update("Fingerprint Authentication succeeded.", true);
        }

        /**
         * Reports success or failure of the fingerprint check to the pin touch
         * @param s message describing the result
         * @param b success/fail flag
         */
        public void update(String s, Boolean b) {
            // Both branches fire the same CHANGE event and differ only in the passed flag and the
            // "touchid_success"/"touchid_error" state.
            if (b) {
                authPinTouch.setPassed(true);
                authPinTouch.setState("touchid_success");
                authPinTouch.event(EventType.CHANGE);
            } else {
                authPinTouch.setPassed(false);
                authPinTouch.setState("touchid_error");
                authPinTouch.event(EventType.CHANGE);
            }
        }
    }

    /**
     * Returns true only when the service exists, hardware is detected and at least one fingerprint
     * is enrolled; if those checks throw SecurityException, the exception is printed and true is
     * still returned.
     */
    public static boolean isPresent(Context context) {
        FingerprintManager fingerprintManager = (FingerprintManager)
                context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (fingerprintManager != null) {
            try {
                if (!fingerprintManager.isHardwareDetected()) {
                    return false;
                } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                    return false;
                }
            } catch (SecurityException se) {
                se.printStackTrace();
            }
            return true;
        }
        return false;
    }

    private void generateKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e) {
            e.printStackTrace();
        }

        KeyGenerator keyGenerator;
        try {
            // Failure to obtain a keystore-backed AES generator is rethrown unchecked, and
            // initFingerPrint catches it.
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new RuntimeException("Failed to get KeyGenerator instance", e);
        }

        try {
            keyStore.load(null);
            // The key is stored under the "androidHive" alias, which cipherInit reads back.
            // Because it requires user authentication, the cipher built on it becomes usable only
            // after a successful fingerprint check through the CryptoObject. Each call generates a
            // new key under that alias.
            keyGenerator.init(new
                    KeyGenParameterSpec.Builder("androidHive",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException |
                InvalidAlgorithmParameterException
                | CertificateException | IOException exc) {
            throw new RuntimeException(exc);
        }
    }

    /**
     * Returns false when the stored key can no longer be used
     * (KeyPermanentlyInvalidatedException), so no authentication is started; every other keystore
     * or cipher failure is rethrown as RuntimeException.
     */
    private boolean cipherInit() {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }

        try {
            // The keystore must be loaded before getKey; load(null) loads the Android keystore
            // without a stream or password.
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey("androidHive",
                    null);
            // The cipher uses the same AES/CBC/PKCS7 combination the key was generated with; a
            // mismatch would make init fail.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (KeyStoreException | CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    /**
     * Public entry point: it fetches the service, creates the key and cipher, and starts
     * listening. Any RuntimeException from key or cipher setup is only logged, so the returned
     * instance may not be authenticating; it is returned for chaining, for example to call cancel
     * later.
     */
    public FingerHelper initFingerPrint(Context context, SynnapsPinTouch mAuthPinTouch) {
        fingerprintManager = (FingerprintManager) context.
                getSystemService(Context.FINGERPRINT_SERVICE);
        try {
            generateKey();
            if (cipherInit()) {
                FingerprintHandler fingerprintHandler = new FingerprintHandler(mAuthPinTouch);
                initFingerPrint(context, cipher, fingerprintManager, fingerprintHandler);
            }
        } catch (RuntimeException e) {
            Log.d("FingerPrint", "initFingerPrint: ");
        }
        return this;
    }

    private void initFingerPrint(Context context, Cipher cipher,
                                            FingerprintManager fingerprintManager,
                                            FingerprintManager.AuthenticationCallback handler) {
        FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
        // The CancellationSignal is created before the permission check, so cancel has a signal to
        // act on even if authenticate is never reached.
        cancellationSignal = new CancellationSignal();
        // Without the USE_FINGERPRINT permission the method returns silently and no callback ever
        // reaches the pin touch.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Flags are 0, and a null handler makes the framework deliver callbacks on the main
        // looper.
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, handler, null);
    }

    /**
     * Safe to call before initFingerPrint: with no signal yet created it does nothing.
     */
    public void cancel() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }
}
