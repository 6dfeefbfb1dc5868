/*
 * Declares the step-activation screen's view: registration success or failure dialogs, a Google
 * Fit success result, bonus selection, button text, promo and tariff visibility, a progress
 * toggle, and unsupported-device and negative-balance notices.
 */
package ru.dortavo.screen.stepsactivation

import android.content.Context

import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.BonusType

interface StepActivationView : MvpView {
    fun failureRegisterDialog(errorMessage: String)
    
    fun successRegisterDialog()
    
    fun successRegisterFitDialog()

    fun successGoogleFit()

    fun openDrawer()

    fun openUrl(url: String)

    fun selectBonus(bonus: BonusType)

    fun setButtonText(text: String)

    fun enableStepsPromo(stepsPromo: Boolean)

    fun showTariff(tariff: Boolean)

    fun showProgress(progress: Boolean)

    fun showNotSupported()

    fun showNegativeBalance()

    val context: Context
}
