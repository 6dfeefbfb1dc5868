/*
 * Callbacks the payment web view client uses. The fragment casts its presenter to this type, so
 * the presenter must implement it.
 */
package ru.dortavo.screen.payment

import ru.dortavo.components.utils.metrica.Event

interface IWebViewPaymentListener {

    fun openPaymentUrl(url: String)

    fun sendReport(event: Event.CustomEvent, params: Map<String, Array<Int>>)

    fun setViewsVisibility(visible: Boolean = false, loading: Boolean = false, error: Boolean = false)

    fun showMainScreen()
}
