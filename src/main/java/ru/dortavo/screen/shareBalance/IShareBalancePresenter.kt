/*
 * Presenter contract for the transfer screen; confirmOperation is called once the user accepts the
 * confirmation dialog.
 */
package ru.dortavo.screen.shareBalance

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IShareBalancePresenter : MvpPresenter<IShareBalanceView> {

    fun confirmOperation()

}
