/*
 * Declares the widget operations. Loaders fetch account or counter info for a widget id and stamp
 * it with an update time. Accessors read stored data and settings by widget id, handle removed
 * widgets and report the authorization state.
 */
package ru.dortavo.widget

import io.reactivex.Observable
import ru.dortavo.data.model.widget.WidgetAccount
import ru.dortavo.data.model.widget.WidgetCountersInfo

interface IWidgetInteractor{
    fun loadAccountsInfo(widgetId: Int, accounts: String, updateTime: Long): Observable<List<WidgetAccount>>
    fun loadCountersInfo(counters: String, account: String, widgetId: Int, updateTime: Long): Observable<WidgetCountersInfo>
    fun getWidgetMultiAccData(widgetId: Int): List<WidgetAccount>?
    fun getWidgetCountersData(widgetId: Int): WidgetCountersInfo?
    fun getWidgetSettings(widgetId: Int): BaseWidgetModel?
    fun onWidgetDeleted(widgetIds: IntArray)
    fun isUserAuthorized(): Boolean
}
