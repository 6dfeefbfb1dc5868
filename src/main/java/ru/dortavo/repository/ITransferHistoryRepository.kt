/*
 * Declares reading payment history as a list and posting a from-to date range given as plain
 * strings.
 */
package ru.dortavo.repository

import io.reactivex.Single
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.DataPaymentHistory

interface ITransferHistoryRepository {

    fun getTransferHistory(): Single<List<DataPaymentHistory>>

    fun postPeriod(dateFrom: String, dateTo: String): Single<PostResponse>
}
