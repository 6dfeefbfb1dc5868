/*
 * Passes ApiClient.getOurApps through unchanged, with no caching or mapping.
 */
package ru.dortavo.repository

import io.reactivex.Single

import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.network.ApiClient

class ApplicationsRepository(private val api: ApiClient) : IApplicationsRepository {

    override fun getAppsList(): Single<SynnapsJson> = api.getOurApps()

}
