/*
 * Presenter contract for PincodeCheckView that also receives biometric callbacks as a
 * BiometricUseCase.Listener and exposes mutable mode, touch-lock and login-completed state.
 */
package ru.dortavo.screen.pincode

import ru.dortavo.components.mosby3.mvp.MvpPresenter
import ru.dortavo.components.utils.biometric.BiometricUseCase

interface IPincodeCheckPresenter : MvpPresenter<PincodeCheckView>, BiometricUseCase.Listener {
    var touchLocked: Boolean

    fun isTouchActive(): Boolean

    var isLoginCompleted: Boolean

    var mode: PincodeMode

    fun tryToExitWithoutAuth()

    fun cancelConfirm(isRepeat: Boolean)
}
