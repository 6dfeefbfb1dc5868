/*
 * Keeps the PIN, remaining attempts, touch-ID flag and PIN type as strings in cookie storage.
 * checkPin compares against the stored PIN and restores attempts on a match. failPinCode lowers
 * the attempts toward zero, and isAvailablePinCodeTries reports whether any remain. A missing or
 * non-numeric attempts value counts as MAX_TRIES.
 */
package ru.dortavo.repository

import ru.dortavo.components.cookies.ICookies

class PincodeRepository(private val cookies: ICookies) : IPincodeRepository {

    override fun isTouchActive() = cookies.get(LOCAL_SETTINGS_TOUCH_ID, "") == "1"

    /**
     * A match calls resetTries, which stores 3 again. A mismatch leaves the count unchanged,
     * because only failPinCode lowers it.
     */
    override fun checkPin(pin: String): Boolean =
        (cookies.get(LOCAL_PIN, "") == pin)
                .ifTrue { resetTries() }

    override fun pinCodeTries(): Int =
        cookies.get(LOCAL_PIN_TRIES, "").toIntOrNull() ?: MAX_TRIES

    override fun resetTries() = cookies.set(LOCAL_PIN_TRIES, MAX_TRIES.toString())

    override fun isAvailablePinCodeTries(): Boolean = pinCodeTries() != 0


    /**
     * This is true for any stored type other than "3", empty included. isBiometricStatusChanging
     * negates it, so it is true only for "3".
     */
    fun isSwitchOffPin() = cookies.get(LOCAL_PIN_TYPE, "") != TYPE_SWITCH_OFF_PIN

    override fun isBiometricStatusChanging() = !isSwitchOffPin()

    override fun switchTouchId(active: Boolean) {
        cookies.set(LOCAL_SETTINGS_TOUCH_ID, if (active) "1" else "0")
    }

    override fun pinExist() = cookies.get(LOCAL_PIN, "").isNotEmpty()


    /**
     * For example, a stored "1" becomes 0, and a stored "0" becomes -1, which is clamped back to
     * 0, so the count never goes negative. A missing value starts at 3 and is stored as 2.
     */
    override fun failPinCode() {
        var tries = cookies.get(LOCAL_PIN_TRIES, "")
            .toIntOrNull()
            ?: MAX_TRIES
        tries--
        if (tries < RESET_TIME) tries = RESET_TIME
        cookies.set(LOCAL_PIN_TRIES, tries.toString())
    }

    override fun updatePin(pin: String) {
        cookies.set(LOCAL_PIN, pin)
        resetTries()
    }

    companion object {
        private const val LOCAL_SETTINGS_TOUCH_ID = "local_settings_touch_id"
        private const val LOCAL_PIN = "local_pin"
        private const val LOCAL_PIN_TRIES = "local_pin_tries"
        private const val LOCAL_PIN_TYPE = "local_pin_type"
        private const val TYPE_SWITCH_OFF_PIN = "3"
        private const val MAX_TRIES = 3
        private const val RESET_TIME = 0
    }
}

/**
 * Runs [block] only when the receiver is true and passes the receiver on unchanged.
 */
private inline fun Boolean.ifTrue(block: () -> Unit): Boolean {
    if (this) block()
    return this
}
