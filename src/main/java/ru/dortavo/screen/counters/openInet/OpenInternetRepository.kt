/*
 * Sends a post request with fixed arguments and fetches open-internet details, both straight
 * through ApiClient with no caching.
 */
package ru.dortavo.screen.counters.openInet

import io.reactivex.Single
import ru.dortavo.components.utils.toSingle
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.DataOpenInternet
import ru.dortavo.data.model.PostTwoFieldsDefault
import ru.dortavo.network.ApiClient

class OpenInternetRepository(private val api: ApiClient) : IOpenInternetRepository {

    /**
     * Every request argument is a constant: nothing from the caller goes into the request.
     */
    override fun postShowOpentInetScreen(): Single<PostResponse> =
        api.post(
            113,
            PostTwoFieldsDefault(
                "1018",
                "7"
            )
        ).toSingle()

    override fun getInfo(): Single<DataOpenInternet> = api.getOpenInternetInfo()

}
