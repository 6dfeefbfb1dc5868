/*
 * Declares PIN and biometric state operations. Every member is a plain blocking call with no
 * RxJava type, so it runs on the caller's thread.
 */
package ru.dortavo.repository

interface IPincodeRepository {
    fun pinExist(): Boolean
    fun isAvailablePinCodeTries(): Boolean
    fun isBiometricStatusChanging(): Boolean
    fun failPinCode()
    fun isTouchActive(): Boolean
    fun checkPin(pin: String): Boolean
    fun switchTouchId(isTouchActive: Boolean)
    fun updatePin(pincode: String)
    fun pinCodeTries(): Int
    fun resetTries()
}
