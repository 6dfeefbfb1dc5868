/*
 * Lists the screen operations the presenter drives: loading the list and the skeleton,
 * confirmation dialogs, updating or discarding one service by id, and lock and unlock around a
 * pending request.
 */
package ru.dortavo.screen.services.subscribed

import com.hannesdorfmann.mosby3.mvp.MvpView
import ru.dortavo.data.Service

interface SubscribedView: MvpView {
    fun load(services: List<Service>)
    fun showSkeleton(show: Boolean)
    fun toastErrorLoad()
    fun showDialogSubscribe(service: Service)
    fun discardService(id: Int)
    fun showDialogUnsubscribe(service: Service)
    fun showSuccessSubscribe(subscribed: Boolean)
    /**
     * The presenter passes service.id as the first argument.
     */
    fun updateService(position: Int, service: Service)
    fun lock()
    fun unlock()
    fun showError(error: String)
}
