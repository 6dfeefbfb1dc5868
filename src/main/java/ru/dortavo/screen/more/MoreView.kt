/*
 * Contract the more screen presenter relies on: one Unit observable per tappable item, each mapped
 * to navigation, logout or reload, plus methods to render account data and toggle the error and
 * skeleton states.
 */
package ru.dortavo.screen.more

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.screen.accounts.AccountViewModel

interface MoreView : MvpView {
    fun clickRoaming(): Observable<Unit>
    fun clickSpeedtest(): Observable<Unit>
    fun clickOtherApps(): Observable<Unit>
    fun clickManageNumber(): Observable<Unit>
    fun clickSupport(): Observable<Unit>
    fun clickNews(): Observable<Unit>
    fun clickMap(): Observable<Unit>
    fun clickSettings(): Observable<Unit>
    fun clickLogout(): Observable<Unit>
    fun clickEdit(): Observable<Unit>
    fun clickMultiaccount(): Observable<Unit>
    fun clickReload(): Observable<Unit>
    fun loadData(model: AccountViewModel)
    fun showErrorData(show: Boolean)
    fun showSkeleton(show: Boolean)
}
