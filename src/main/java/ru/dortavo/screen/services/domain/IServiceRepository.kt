/*
 * Declares the service catalogue contract: the Observables replay the service list, its subscribed
 * subset, the load state and the screen-history flag, while the void methods start loads or
 * actions whose results arrive through those streams or an IGenCallback.
 */
package ru.dortavo.screen.services.domain

import io.reactivex.Observable
import ru.dortavo.data.Service
import ru.dortavo.repository.DataState
import ru.dortavo.repository.IGenCallback

interface IServiceRepository {

    fun subscribed(): Observable<List<Service>>
    fun allService(): Observable<List<Service>>
    fun state(): Observable<DataState>
    fun screenHistoryEmpty(): Observable<Boolean>
    fun checkScreenHistoryEmpty()
    fun loadAllServices()
    fun showDetails(id: Int, callback: IGenCallback<Void, String>)
    fun refresh()
    fun subscribe(service: Service, callback: IGenCallback<Void, String>)
    fun unsubscribe(service: Service, callback: IGenCallback<Void, String>)
}
