/*
 * Contract between the installment list screen and its presenter: the presenter pushes items and
 * loading or error state in, and subscribes to back, refresh and item-tap streams.
 */
package ru.dortavo.screen.account.installment.main

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.JsonInstallmentDetails

interface InstallmentMainView : MvpView {
    fun showContent(installments: Array<JsonInstallmentDetails>)
    fun showViews(isLoading: Boolean = false, isError: Boolean = false)

    fun onBackClick(): Observable<Unit>
    fun onRefresh(): Observable<Unit>
    fun onClickItem(): Observable<JsonInstallmentDetails>
}
