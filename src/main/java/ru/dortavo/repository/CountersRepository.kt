/*
 * Loads all counter items and posts a changed order as a single string field. The post result is
 * reduced by the toCompletable helper.
 */
package ru.dortavo.repository

import io.reactivex.Completable
import io.reactivex.Single

import ru.dortavo.components.utils.toCompletable
import ru.dortavo.data.model.DataCounterItem
import ru.dortavo.data.model.PostSingleFieldDefault
import ru.dortavo.network.ApiClient

class CountersRepository(
    private val api: ApiClient
) : ICountersRepository {

    override fun getAllCounters(): Single<List<DataCounterItem>> = api.getAllCounters()

    /**
     * The order string is sent exactly as the caller formats it.
     */
    override fun postOrderChanged(order: String): Completable = api.post(
        137,
        PostSingleFieldDefault(
            order
        )
    ).toCompletable()

    companion object
}
