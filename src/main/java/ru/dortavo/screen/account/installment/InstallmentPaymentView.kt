/*
 * Rendering callbacks the installment payment presenter calls.
 */
package ru.dortavo.screen.account.installment

import com.hannesdorfmann.mosby3.mvp.MvpView

import ru.dortavo.data.DataInstallment

interface InstallmentPaymentView : MvpView {
    fun showSkeleton(show: Boolean)
    fun show(model: DataInstallment)
    fun error(t: Throwable)
    /**
     * result is a BepaidValidateResult ordinal.
     */
    fun showAmountError(result: Int)
    fun showEmailError(error: Boolean)
}
