/*
 * Declares the operations for configuring a widget. It checks authorization and loads accounts and
 * per-account counters as Rx streams, with already chosen entries flagged. It also reads and
 * writes a widget's stored settings model.
 */
package ru.dortavo.widget.config

import io.reactivex.Observable
import io.reactivex.Single

import ru.dortavo.data.model.widget.WidgetAccountForConfig
import ru.dortavo.data.model.widget.WidgetCounterForConfig
import ru.dortavo.widget.BaseWidgetModel

interface IWidgetConfigInteractor {

    fun isUserAuthorized(): Boolean

    fun getAccounts(selectedAccounts: List<String>): Observable<List<WidgetAccountForConfig>>

    fun getAccountsWithCounters(selectedAccount: String?, selectedCounters: List<String>): Single<Map<String, List<WidgetCounterForConfig>>>

    fun getWidgetSettings(pWidgetId: Int): BaseWidgetModel?

    fun saveWidgetSetting(pWidgetSettings: BaseWidgetModel)
}
