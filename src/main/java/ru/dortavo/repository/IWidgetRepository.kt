/*
 * Declares widget data access: reads of account and counter info, plus two choice posts, one
 * picking an account and one pairing a counter id with a value type. Every call returns an
 * Observable.
 */
package ru.dortavo.repository

import io.reactivex.Observable
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.widget.WidgetAccount
import ru.dortavo.data.model.widget.WidgetCountersInfo

interface IWidgetRepository {

    fun chooseAccountsForWidget(idAccount: String): Observable<PostResponse>

    fun getAccountsInfo(): Observable<List<WidgetAccount>>

    fun getCountersInfo(): Observable<WidgetCountersInfo>

    fun chooseDataTypeForCounters(idCounter: String, valueType: String): Observable<PostResponse>
}
