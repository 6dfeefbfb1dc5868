/*
 * Declares loading every service as one list, and subscribing or unsubscribing a single service,
 * each as an Rx stream.
 */
package ru.dortavo.screen.services.legacy

import io.reactivex.Completable
import io.reactivex.Observable
import ru.dortavo.screen.services.models.Service

interface IServiceInteractorLegacy {

    fun getAllServices(): Observable<List<Service>>

    fun subscribe(service: Service): Completable

    fun unsubscribe(service: Service): Completable

}
