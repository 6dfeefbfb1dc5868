/*
 * Declares fetching counter group details and posting a string id, each as a Single.
 */
package ru.dortavo.repository

import io.reactivex.Single
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.DataCounterGroupDetails

interface ICounterDetailsRepository {
    fun getCounterDetails(): Single<List<DataCounterGroupDetails>>
    fun postShowCounterDetail(id: String): Single<PostResponse>
}
