package ru.dortavo.screen.payment

import ru.dortavo.components.utils.metrica.Event

interface IWebViewPaymentListener {

    fun openPaymentUrl(url: String)

    fun sendReport(event: Event.CustomEvent, params: Map<String, Array<Int>>)

    /**
     * All flags default to false, so callers name only the views to show.
     */
    fun setViewsVisibility(showWebView: Boolean = false, showProgress: Boolean = false, showError: Boolean = false)

    fun showMainScreen()
}
