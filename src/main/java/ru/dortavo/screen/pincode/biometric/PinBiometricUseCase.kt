/*
 * Extends the biometric use case so callers can set the pincode mode.
 */
package ru.dortavo.screen.pincode.biometric

import ru.dortavo.components.utils.biometric.BiometricUseCase
import ru.dortavo.screen.pincode.PincodeMode

interface PinBiometricUseCase : BiometricUseCase {
    fun setMode(mode: PincodeMode)
}
