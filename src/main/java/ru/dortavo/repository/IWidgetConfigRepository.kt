/*
 * Declares widget setup steps: loading accounts, binding one account by string for counters, and
 * loading the available counters, all as Observables.
 */
package ru.dortavo.repository

import io.reactivex.Observable
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.widget.WidgetAccountForConfig
import ru.dortavo.data.model.widget.WidgetCounterForConfig

interface IWidgetConfigRepository {

    fun loadAccounts(): Observable<List<WidgetAccountForConfig>>

    fun setAccountForCounters(account: String): Observable<PostResponse>

    fun loadAvailableCounters(): Observable<List<WidgetCounterForConfig>>
}
