/*
 * Supplies counter data: a load, a synchronously readable cached list used for toolbar state, and
 * saving a new order.
 */
package ru.dortavo.screen.counters.main

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.data.model.DataCounterItem

interface ICountersInteractor {

    val allCounters: Single<List<DataCounterItem>>

    val loadedCounters: List<DataCounterItem>

    fun postOrderChanged(list: List<DataCounterItem>): Completable
}
