/*
 * Declares the data source calls: loading the raw service payload as a Single, and posting a
 * subscribe or unsubscribe request for one service.
 */
package ru.dortavo.screen.services.legacy

import io.reactivex.Observable
import io.reactivex.Single
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.screen.services.models.Service

interface IServiceRepositoryLegacy {

    fun loadAllServices(): Single<SynnapsJson>

    fun subscribe(service: Service): Observable<PostResponse>

    fun unsubscribe(service: Service): Observable<PostResponse>

}
