/*
 * Backs the legacy service screen with ApiClient. Loading fetches the raw payload, while subscribe
 * and unsubscribe post the same request type with the service code and a flag: "1" to subscribe
 * and "0" to unsubscribe.
 */
package ru.dortavo.screen.services.legacy

import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.PostTwoFieldsDefault
import ru.dortavo.network.ApiClient
import ru.dortavo.screen.services.models.Service

class ServiceRepositoryLegacy(private val belApi: ApiClient) : IServiceRepositoryLegacy {

    companion object {
        /**
         * The request type shared by both the subscribe and the unsubscribe posts.
         */
        const val REQUEST_TYPE_SERVICE = 0x72
    }

    override fun loadAllServices(): Single<SynnapsJson> {
        return belApi.getServicesLegacy()
    }

    override fun subscribe(service: Service): Observable<PostResponse> {
        return belApi.post(REQUEST_TYPE_SERVICE, PostTwoFieldsDefault(service.code, "1"))
    }

    override fun unsubscribe(service: Service): Observable<PostResponse> {
        return belApi.post(REQUEST_TYPE_SERVICE, PostTwoFieldsDefault(service.code, "0"))
    }

}
