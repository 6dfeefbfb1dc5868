/*
 * Fetches counter group details and reports a detail view through a numbered post. The post's
 * observable is converted with the toSingle helper.
 */
package ru.dortavo.repository

import io.reactivex.Single

import ru.dortavo.components.utils.toSingle
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.DataCounterGroupDetails
import ru.dortavo.data.model.PostTwoFieldsDefault
import ru.dortavo.network.ApiClient

class CounterDetailsRepository(
    private val api: ApiClient
) : ICounterDetailsRepository {

    override fun getCounterDetails(): Single<List<DataCounterGroupDetails>> = api.getCounterDetails()

    /**
     * The id goes first and the fixed string "7" second in the two-field body.
     */
    override fun postShowCounterDetail(id: String): Single<PostResponse> = api.post(
        113,
        PostTwoFieldsDefault(id, "7")
    ).toSingle()
}
