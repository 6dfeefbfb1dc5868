/*
 * Maps payment WebView events onto the presenter listener: page start shows loading, page finish
 * shows content, and main-frame errors show the error state. redirectAvailable ends the flow when
 * a path segment is a payment status and passes app-scheme links to the presenter.
 * urlHasBepaidStatus is set there, so a later load error does not also report failure and exit.
 */
package ru.dortavo.screen.payment

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import java.util.Locale

import ru.dortavo.components.utils.metrica.Event
import ru.dortavo.components.utils.metrica.yandex.YandexMetricaReporter

class WebViewPaymentClient(private val presenter: IWebViewPaymentListener) : WebViewClient() {

    private var urlHasBepaidStatus: Boolean = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Exceptions from the presenter go to the metrics reporter instead of escaping the WebView
        // callback.
        try {
            presenter.setViewsVisibility(loading = true)
        } catch (e: Exception) {
            YandexMetricaReporter.reportError("WebViewPaymentClient onPageStarted", e)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        try {
            presenter.setViewsVisibility(visible = true)
        } catch (e: Exception) {
            YandexMetricaReporter.reportError("WebViewPaymentClient onPageFinished", e)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
            redirectAvailable(request?.url?.pathSegments, request?.url!!)

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
            with(Uri.parse(url)) {
                redirectAvailable(pathSegments, this)
            }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)

        // Errors from the Play log endpoint and from requests outside the main frame are ignored.
        // A null request still falls through.
        if (request?.url.toString().startsWith("https://play.google.com/log")) return
        if (request?.isForMainFrame == false) return

        try {
            presenter.setViewsVisibility(error = true)
        } catch (e: Exception) {
            YandexMetricaReporter.reportError("WebViewPaymentClient onReceivedError", e)
        }

        if (!urlHasBepaidStatus) {
            presenter.sendReport(Event.CustomEvent("Оплата"), mapOf(Pair("FAIL".toLowerCase(Locale.getDefault()), arrayOf())))
            presenter.showMainScreen()
        }
    }

    private fun redirectAvailable(urlParametrs: List<String>?, url: Uri): Boolean {

        // Each segment is upper-cased with Locale.ROOT for the lookup, but the report keeps the
        // original text. The first match returns false, so the WebView loads the URL itself.
        urlParametrs?.forEach {
            BepaidStatus.fromString(it.toUpperCase(Locale.ROOT))?.let { status ->
                presenter.sendReport(Event.CustomEvent("Оплата"), mapOf(Pair(it, arrayOf())))
                urlHasBepaidStatus = true
                presenter.showMainScreen()
                return false
            }
        }

        // A URL that contains the app scheme goes to the presenter, and returning true stops the
        // WebView from loading it.
        if ("mts-by://" != "" && url.toString().contains("mts-by://")) {
            presenter.openPaymentUrl(url.toString())
            return true
        }

        return false
    }

    companion object {
    }
}
