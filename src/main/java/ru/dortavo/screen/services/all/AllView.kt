/*
 * Lists the calls the presenter makes on the services screen: whole-list loading, per-id updates
 * or removal, dialogs, messages, skeleton, and lock/unlock around requests.
 */
package ru.dortavo.screen.services.all

import com.hannesdorfmann.mosby3.mvp.MvpView
import ru.dortavo.data.Service

interface AllView : MvpView {
    fun load(services: List<Service>)
    fun updateService(id: Int, service: Service)
    fun showSkeleton(show: Boolean)
    fun showError(message: String)
    fun discardService(id: Int)
    fun showDialogSubscribe(service: Service)
    fun showDialogUnsubscribe(service: Service)
    fun showSuccessSubscribe(subscribed: Boolean)
    fun lock()
    fun unlock()
}
