/*
 * Declares the PIN-code operations the check logic relies on: session logout, PIN existence,
 * checking and updating, failed-try counting, and touch unlock toggling.
 */
package ru.dortavo.screen.pincode

interface IPincodeCheckInteractor {
    fun logout()

    fun isTouchActive(): Boolean

    fun isPinExists(): Boolean

    fun updatePin(pin: String)

    fun isPinCorrect(pin: String): Boolean

    fun failPinCode()

    fun pinCodeTries(): Int

    fun isAvailablePinCodeTries(): Boolean

    fun resetTries()

    fun clearPinCode()

    fun isBiometricStatusChanging(): Boolean

    fun switchTouchId(activate: Boolean)
}
