/*
 * Fetches special offers, offer banners and offer info from the API unchanged, and logs
 * special-offer events by posting a code and an id to dataset 176.
 */
package ru.dortavo.repository

import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.data.model.BannerSpecialOffer
import ru.dortavo.data.model.DataSpecialOffer
import ru.dortavo.data.model.DataSpecialOfferInfo
import ru.dortavo.data.model.PostTwoFieldsDefault
import ru.dortavo.network.ApiClient

class SasmaRepository(private val belApi: ApiClient) : ISasmaRepository {

    override fun getSpecialOffer(): Observable<DataSpecialOffer> {
        return belApi.getSpecialOffer()
    }

    override fun getBannerSpecialOffer(): Single<List<BannerSpecialOffer>> {
        return belApi.getBannerSpecialOffer()
    }

    /**
     * Each post response is mapped to Unit. Any result other than 0 throws, so the Observable ends
     * in an error instead of emitting. For example, a result of 1 fails the stream, and a result
     * of 0 emits Unit.
     */
    override fun postLogSpecialOfferEvent(code: String, id: String): Observable<Unit> {
        return belApi.post(DATASET_ID, PostTwoFieldsDefault(code, id)).map {
            if (it.result != 0) throw Exception()
        }
    }

    override fun getSpecialOffersInfo(): Single<DataSpecialOfferInfo> {
        return belApi.getSpecialOfferInfo()
    }

    companion object {
        private const val DATASET_ID = 176
    }
}
