/*
 * Translates androidx BiometricPrompt callbacks into BiometricAuthResult values, pushing exactly
 * one to the Observer per callback.
 */
package ru.dortavo.components.utils.biometric

import androidx.biometric.BiometricPrompt
import io.reactivex.Observer

internal class BiometricCallback(private val biometricResult: Observer<BiometricAuthResult>) :
    BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        val bre =
            when (errorCode) {
                BiometricPrompt.ERROR_TIMEOUT, BiometricPrompt.ERROR_LOCKOUT,
                BiometricPrompt.ERROR_LOCKOUT_PERMANENT, -> BiometricResultEnum.ERROR_MANY_ATTEMPTS

                BiometricPrompt.ERROR_CANCELED, BiometricPrompt.ERROR_USER_CANCELED,
                BiometricPrompt.ERROR_NEGATIVE_BUTTON, -> BiometricResultEnum.CANCELED

                else -> BiometricResultEnum.ERROR
            }

        biometricResult.onNext(BiometricAuthResult(bre))
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        biometricResult.onNext(BiometricAuthResult(BiometricResultEnum.SUCCESS))
    }

    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        // Called for each unrecognised attempt while the prompt stays open, so FAIL can arrive
        // several times before a final result.
        biometricResult.onNext(BiometricAuthResult(BiometricResultEnum.FAIL))
    }
}
