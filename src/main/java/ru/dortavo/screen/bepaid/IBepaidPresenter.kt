/*
 * Presenter contract, adding the autopayment-source flag to the MVP lifecycle.
 */
package ru.dortavo.screen.bepaid

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IBepaidPresenter : MvpPresenter<BepaidView> {
    fun setAutopaymentSource(isAutopaymentSource: Boolean)
}
