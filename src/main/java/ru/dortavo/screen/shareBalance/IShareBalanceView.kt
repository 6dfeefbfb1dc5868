/*
 * View contract for the transfer screen. The view exposes back, submit and retry actions as
 * Observables, and the submit stream carries the entered inputs. The presenter drives it back with
 * price, loading and error panels, field errors, the confirmation dialog and success. A call to
 * showViews() with no arguments means loaded with no error.
 */
package ru.dortavo.screen.shareBalance

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.DataSharedBalance
import ru.dortavo.screen.shareBalance.domain.SharedBalanceInputs
import ru.dortavo.screen.shareBalance.domain.ValidationResult
import ru.dortavo.screen.shareBalance.model.ConfirmParam

interface IShareBalanceView : MvpView {

    fun closeConfirmationDialog()

    fun renderData(data: DataSharedBalance)

    fun setConfirmLoading(loading: Boolean)

    fun showConfirmationDialog(data: ArrayList<ConfirmParam>)

    fun showErrors(validateResult: ValidationResult)

    fun showSuccess()

    fun showViews(loading: Boolean = false, showError: Boolean = false)

    fun backClicks(): Observable<Unit>

    fun btnClicks(): Observable<SharedBalanceInputs>

    fun refreshClicks(): Observable<Unit>

}
