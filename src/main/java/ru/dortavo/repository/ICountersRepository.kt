/*
 * Declares loading all counters and sending their order as one string, which yields no value.
 */
package ru.dortavo.repository

import io.reactivex.Completable
import io.reactivex.Single
import ru.dortavo.data.model.DataCounterItem

interface ICountersRepository {

    fun getAllCounters(): Single<List<DataCounterItem>>

    fun postOrderChanged(orderCounters: String): Completable
}
