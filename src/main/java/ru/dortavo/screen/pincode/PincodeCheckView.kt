/*
 * Contract the presenter drives: rendering and dialog calls, plus Observable input streams it
 * subscribes to in attachView and disposes through viewDisposables.
 */
package ru.dortavo.screen.pincode

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.components.utils.biometric.BiometricResultEnum

interface PincodeCheckView : MvpView {
    fun setTitle(titleRes: Int)
    fun isBiometricAvailable(): Boolean
    fun showBiometricDialog()
    fun showPincodeAccepted()
    fun showDialogNotEquals()
    fun showFailPinDialog(tries: Int)
    fun showExpireTriesDialog()
    fun showBiometricErrorDialog(result: BiometricResultEnum)
    fun resetConfirmIntent(): Observable<Unit>
    /**
     * Each emitted digit is appended to the presenter's pin as text.
     */
    fun onNumericPinKeyPressed(): Observable<Int>
    fun oBackspaceClick(): Observable<Unit>
    fun cancelDialogIntent(): Observable<Unit>
    fun actionIntent(): Observable<Unit>
    fun showDialogResetCode()
    fun drawPin(pin: String)
    /**
     * The presenter passes 2000 ms, then chooses between biometric enrolment and routing.
     */
    fun completeWithDelay(delayMills: Long, doOnComplete: () -> Unit)
    fun backWhileAuthPressed()
}
