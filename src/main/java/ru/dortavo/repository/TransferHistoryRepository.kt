/*
 * Reads payment history and posts a date period through ApiClient. The type fixed at construction
 * is sent with every period post.
 */
package ru.dortavo.repository

import io.reactivex.Single
import ru.dortavo.components.utils.toSingle
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.DataPaymentHistory
import ru.dortavo.data.model.PostFiveFieldsDefault
import ru.dortavo.network.ApiClient

class TransferHistoryRepository(private val api: ApiClient,
                                private val type: Int) : ITransferHistoryRepository {

    override fun getTransferHistory(): Single<List<DataPaymentHistory>> = api.getPaymentsHistory()

    /**
     * Only from, to and type are set by name, so the other fields of PostFiveFieldsDefault keep
     * their defaults.
     */
    override fun postPeriod(from: String, to: String): Single<PostResponse> = api.post(110, PostFiveFieldsDefault(
        from = from,
        to = to, type = type
    )).toSingle()

    companion object
}
