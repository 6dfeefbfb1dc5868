/*
 * Supplies widget configuration data from BelApi. It loads accounts and available counters and
 * posts the chosen phone, returning each call's Observable unchanged.
 */
package ru.dortavo.repository

import io.reactivex.Observable
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.PostSingleFieldDefault
import ru.dortavo.data.model.widget.WidgetAccountForConfig
import ru.dortavo.data.model.widget.WidgetCounterForConfig
import ru.dortavo.network.BelApi

class WidgetConfigConfigRepository(
    private val api: BelApi) : IWidgetConfigRepository {

    override fun loadAccounts(): Observable<List<WidgetAccountForConfig>> {
        return api.getAccounts()
    }

    /**
     * Posts only the phone, under code 131. Nothing here records the choice locally.
     */
    override fun setAccountForCounters(phone: String): Observable<PostResponse> {
        return api.post(131, PostSingleFieldDefault(phone))
    }

    override fun loadAvailableCounters(): Observable<List<WidgetCounterForConfig>> {
        return api.fetchCounters()
    }

    companion object
}
