/*
 * Presenter contract the expenses screen calls to reload, go back and check the PIN requirement.
 */
package ru.dortavo.screen.expenses

import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IExpensesPresenter : MvpPresenter<IExpensesView> {
    fun refresh()
    fun isNeedPinAfterRollUp(): Boolean
    fun goBack()
}
