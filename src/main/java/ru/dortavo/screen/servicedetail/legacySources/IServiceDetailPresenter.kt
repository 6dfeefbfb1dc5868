/*
 * MVP presenter contract for ServiceDetailView, adding refresh, service selection, subscribe and
 * unsubscribe actions and the forwarding of an optional Bundle of cookie parameters.
 */
package ru.dortavo.screen.servicedetail.legacySources

import android.os.Bundle
import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IServiceDetailPresenter : MvpPresenter<ServiceDetailView> {

    // *********** Methods ***********************************************************************************************
    fun refresh()
    fun subscribe()
    fun unsubscribe()
    fun sendCookies(params: Bundle?)
    fun setService(serviceId: String)

}
