/*
 * Declares the contract between the widget-configuration screen and its presenter. Observables
 * carry user actions out, widgetId and widgetType identify the widget, and the remaining methods
 * let the presenter update or close the screen.
 */
package ru.dortavo.widget.config.base

import io.reactivex.Observable

import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.widget.WidgetType

interface BaseWidgetConfigView : MvpView {

    fun onLoginClicks(): Observable<Unit>
    fun onRefreshClicks(): Observable<Unit>
    fun onPeriodChanged(): Observable<Unit>
    fun onItemChecked(): Observable<String>
    fun onSaveButtonClicks(): Observable<Unit>

    val widgetId: Int
    val widgetType: WidgetType

    fun showLoading(loading: Boolean)
    fun showErrorView(visible: Boolean)
    fun showUnAuth()
    fun showPeriod(period: Int)
    fun getSelectedPeriod(): Int
    fun setButtonTextToUpdate()
    fun enableSaveButton(enabled: Boolean)
    fun saveAndExit()
    fun gotoMain()
}
