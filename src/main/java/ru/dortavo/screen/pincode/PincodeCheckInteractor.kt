/*
 * Implements the interactor by forwarding the PIN, try-count and touch calls to the pincode
 * repository, while logout and clearing the PIN go to the storage provider instead.
 */
package ru.dortavo.screen.pincode

import android.util.Log
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.repository.IPincodeRepository

class PincodeCheckInteractor(
    private val pinRepo: IPincodeRepository,
    private val storage: IStorageProvider
) : IPincodeCheckInteractor {

    /**
     * Clears only the storage session and makes no pinRepo call.
     */
    override fun logout() {
        storage.clearSession()
        Log.d(this.javaClass.simpleName, "logout complete")
    }

    override fun isTouchActive(): Boolean = pinRepo.isTouchActive()

    override fun isPinExists(): Boolean = pinRepo.pinExist()

    override fun isPinCorrect(pin: String): Boolean = pinRepo.checkPin(pin)

    override fun updatePin(pin: String) {
        pinRepo.updatePin(pin)
    }

    /**
     * Failure counting and the limit behind isAvailablePinCodeTries live wholly in the repository;
     * this class holds no state beyond its two dependencies.
     */
    override fun failPinCode() = pinRepo.failPinCode()

    override fun pinCodeTries() = pinRepo.pinCodeTries()

    override fun isAvailablePinCodeTries() = pinRepo.isAvailablePinCodeTries()

    override fun resetTries() = pinRepo.resetTries()

    override fun clearPinCode() {
        storage.deletePinCodeAuth()
    }

    override fun isBiometricStatusChanging() = pinRepo.isBiometricStatusChanging()

    override fun switchTouchId(activate: Boolean) {
        pinRepo.switchTouchId(activate)
    }
}
