/*
 * Shows a payment web page and starts it with a token request. callSign builds the request from
 * the fragment arguments through the presenter and enqueues it on the presenter's OkHttpClient,
 * with this fragment as the Callback. onResponse parses the JSON body into BepaidResponse. If the
 * status code is "200" it loads the redirect URL in the WebView, otherwise it shows an error
 * dialog. onFailure reports a metrics event and shows the network-error view. OkHttp calls these
 * callbacks off the main thread, so all view work is posted with runOnUiThread.
 */
package ru.dortavo.screen.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import by.mts.client.R
import com.google.gson.Gson
import com.yandex.metrica.YandexMetrica
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import ru.dortavo.components.utils.clicksThrottle
import ru.dortavo.components.utils.openUrl
import ru.dortavo.components.utils.runOnUiThread
import ru.dortavo.mymts.application.MtsApplication
import ru.dortavo.mymts.databinding.WebBepaidFragmentBinding
import ru.dortavo.ui.fragment.BaseBYFragmentBinding
import ru.dortavo.utils.bepaidHandler.BepaidResponse
import ru.dortavo.utils.bepaidHandler.BepaidUser
import ru.dortavo.utils.bepaidHandler.CurAmount
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

class PaymentFragment : BaseBYFragmentBinding<WebBepaidFragmentBinding, PaymentView, IPaymentPresenter>(), PaymentView,
    Callback {


    /**
     * Injection runs at construction, so injected members are set before any lifecycle callback.
     */
    init {
        MtsApplication.getAppComponent().inject(this)
    }


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Toolbar back clicks go into backPublisher, which onBackClick exposes with throttling.
        setOnToolbarNavigationIconClick(binding.tbMain) { backPublisher.onNext(Unit) }
        initViews()
    }

    private val gson = Gson()

    /**
     * A PublishSubject keeps nothing, so clicks made before the presenter subscribes are lost.
     */
    private val backPublisher = PublishSubject.create<Unit>()

    override fun onBackClick(): Observable<Unit> {
        // The first click passes, and further clicks within the next 500 ms are dropped.
        return backPublisher.throttleFirst(500L, TimeUnit.MILLISECONDS)
    }

    override fun onRefresh(): Observable<Unit> {
        return binding.errorNetwork.ivRefresh.clicksThrottle()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initViews() {
        with(binding.wvBepaid.settings) {
            domStorageEnabled = true
            javaScriptEnabled = true
            loadsImagesAutomatically = true
        }
        binding.wvBepaid.webChromeClient = WebChromeClient()
        // Fails with ClassCastException if the presenter does not implement
        // IWebViewPaymentListener.
        binding.wvBepaid.webViewClient = WebViewPaymentClient(presenter as IWebViewPaymentListener)
    }

    override fun callSign() {
        val request = presenter.getTokenRequest(
            user = BepaidUser(
                phoneNumber = getPhone(),
                email = getEmail(),
                account = getAccount(),
            ),
            amount = CurAmount(amount = getAmount()),
            description = getPaymentFor(),
            paymentFor = "1"
        )
        // The call is asynchronous, and its result arrives in onFailure or onResponse below.
        presenter.okHttpClient.newCall(request).enqueue(this)
    }

    private fun getEmail(): String = arguments?.getString("email") ?: ""
    /**
     * A missing or non-numeric amount becomes an empty string.
     */
    private fun getAmount(): String = arguments?.getString("amount")?.toRequestAmount() ?: ""
    /**
     * Falls back to a fixed default description when the argument is absent.
     */
    private fun getPaymentFor(): String = arguments?.getString("description") ?: "Услуги связи"
    private fun getPhone(): String = arguments?.getString("phone") ?: ""
    private fun getAccount(): String = arguments?.getString("account") ?: ""

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        Log.d(TAG, "onFailure: ")
        // The event's parameter key is the lower-cased FAIL name, "fail".
        YandexMetrica.reportEvent(
            "Оплата",
            mapOf(BepaidStatus.FAIL.name.lowercase(Locale.getDefault()) to emptyArray<Int>())
        )
        runOnUiThread {
            setViewsVisibility(showError = true)
        }
    }

    override fun onResponse(call: Call, data: Response) {
        // The body can be read only once. A null body ends in the error dialog through the outer
        // elvis.
        val received = data.body?.string()
        Log.d(TAG, "onResponse: $received")
        received?.let {
            // Malformed JSON is caught and turned into null, which leads to the error dialog
            // instead of a crash.
            val responseBepaid =
                try {
                    gson.fromJson(it, BepaidResponse::class.java)
                } catch (e: Exception) {
                    null
                }
            responseBepaid ?.let {response ->
                runOnUiThread {
                    // The code is compared as the string "200". A null status also falls through
                    // to the error dialog.
                    if (response.status?.code == "200") {
                        binding.wvBepaid.loadUrl(response.redirectUrl)
                    } else {
                        showErrorDialog()
                    }
                }
            } ?: runOnUiThread { showErrorDialog() }
        } ?: runOnUiThread { showErrorDialog() }
    }

    /**
     * Each flag is applied on its own, so several views can be visible at once, or none.
     */
    override fun setViewsVisibility(showWebView: Boolean, showProgress: Boolean, showError: Boolean) {
        binding.pbMain.visibility = if(showProgress) View.VISIBLE else View.GONE
        binding.wvBepaid.visibility = if(showWebView) View.VISIBLE else View.GONE
        binding.errorNetwork.clMain.visibility = if(showError) View.VISIBLE else View.GONE
    }

    private fun showErrorDialog() {
        showOneButtonDialog(R.string.alert_dialog_title, R.string.alert_dialog_description)
    }

    override val viewBindingFun: (LayoutInflater) -> WebBepaidFragmentBinding
        get() = WebBepaidFragmentBinding::inflate

    override fun openPaymentUrl(url: String) {
        openUrl(url)
    }

    /**
     * for example 1.00f => "100"
     */
    private fun String.toRequestAmount(): String? {
        // Converts to minor units and drops any fraction left after scaling, e.g. "12.5" gives
        // "1250" and "10.11" gives "1011".
        return this.toBigDecimalOrNull()?.let { it.movePointRight(2).toBigInteger().toString() }
    }

    companion object {
        /**
         * Log tag for the request and response traces above.
         */
        private const val TAG = "WebBepaidFragment"
    }
}
