/*
 * Posts search text to dataset 141 as a Completable through Helper.toCompletableByResult. It also
 * passes five separate API calls through unchanged, for tariff, service, promo, bonus and news
 * results.
 */
package ru.dortavo.repository

import io.reactivex.Completable
import ru.dortavo.data.model.PostSingleFieldDefault
import ru.dortavo.network.ApiClient
import ru.dortavo.utils.Helper

class SearchRepository(private val belApi: ApiClient) : ISearchRepository {
    override fun postSearchText(text: String): Completable = Helper.toCompletableByResult(belApi.post(DATASET_ID, PostSingleFieldDefault(text)))


    /**
     * The return types of these getters are inferred from ApiClient, so they follow whatever the
     * client declares.
     */
    override fun getTariffResult() = belApi.getTariffResult()


    override fun getServiceResult() = belApi.getServiceResult()

    override fun getPromoResult() = belApi.getPromoResult()


    override fun getBonusResult() = belApi.getBonusResult()


    override fun getNewsResult() = belApi.getNewsResult()

    companion object {
        private const val DATASET_ID = 141
    }
}
