/*
 * Requests a one-time card-payment token from the backend, then opens the payment SDK's card form
 * with it and reports each stage to one listener. makePayment stores the account and amount and
 * posts a JSON BepaidRequest through OkHttp. The answer comes back in onResponse or onFailure on
 * an OkHttp thread, and every listener call is posted with runOnUiThread. A reply with status code
 * "200" goes to onBepaidResponseSuccess and, unless the listener asks for manual invocation,
 * straight into payWithCheckout. onPaymentFinished turns the SDK outcome into a BepaidResult using
 * the account and amount from the latest makePayment call.
 */
package ru.dortavo.utils.bepaidHandler

import android.content.Context
import com.melvizo.mobilepayments.models.network.CheckoutWithToken
import com.melvizo.mobilepayments.models.network.response.MelviZoResponse
import com.melvizo.mobilepayments.models.network.response.CheckoutWithTokenData
import com.melvizo.mobilepayments.sdk.OnResultListener
import com.melvizo.mobilepayments.sdk.PaymentSdk
import com.melvizo.mobilepayments.sdk.PaymentSdkBuilder
import com.google.gson.Gson
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.components.utils.metrica.Event
import ru.dortavo.components.utils.runOnUiThread
import ru.dortavo.core.utils.toPhoneFormat
import timber.log.Timber
import android.content.Intent

/**
 * The card-payment token endpoint; the system property "payments.url" overrides its address, e.g.
 * with the gateway stand-in on this machine.
 */
fun payTokenUrl(): String =
    (System.getProperty("payments.url") ?: "https://payments.example/bepaid_prod") + "?method=getpaytoken"

class Bepaid(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val compositeReporter: CompositeReporter
) : IBepaid,
    Callback, OnResultListener {

    /**
     * Receives every stage callback; when it is null, results are dropped without error.
     */
    private var responseListener: IBepaid.IListener? = null
    /**
     * Holds the most recent SDK instance so that clearListeners can unregister this object from
     * it.
     */
    private var sdk: PaymentSdk? = null
    /**
     * Both values are overwritten by each makePayment call, so two payments in flight share
     * whichever call came last.
     */
    private var account: String? = null
    private var amount: String? = null

    override fun makePayment(
        payerInfo: PayerInfo,
        curAmount: String,
        saveCard: Boolean,
        autopayment: Boolean
    ) {
        try {
            account = payerInfo.toAccountString()
            amount = curAmount
            // A 14-digit timestamp taken from the device clock in the default time zone.
            val operationTime =
                SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())

            // enqueue returns at once; OkHttp calls onResponse or onFailure on its own thread.
            okHttpClient.newCall(
                Request.Builder()
                    .url(payTokenUrl())
                    .post(
                        gson.toJson(
                            BepaidRequest(
                                operationTime,
                                payerInfo.toBepaidUser(),
                                description = payerInfo.description,
                                CurAmount(amount = curAmount.toRequestAmount().orEmpty()),
                                saveCard = saveCard.toBooleanRequestParam(),
                                autopayment = autopayment.toBooleanRequestParam()
                            )
                        ).toRequestBody(PAYMENT_MEDIA_TYPE)
                    )
                    .addHeader("Authorization", "YOUR_BEPAID_AUTHORIZATION_TOKEN")
                    .build()
            ).enqueue(this)
        } catch (e: Exception) {
            // This path runs on the caller's thread and calls the listener directly, unlike the
            // callback paths.
            responseListener?.onPaymentResult(errorResult)
            Timber.e(e, "makePayment")
        }
    }

    override fun setResultListener(listener: IBepaid.IListener?) {
        responseListener = listener
    }

    override fun clearListeners() {
        sdk?.removeResultListener(this)
        responseListener = null
    }

    override fun onFailure(call: Call, e: IOException) {
        Timber.e(e, "onFailure: ")
        runOnUiThread { responseListener?.onPaymentResult(errorResult) }
        compositeReporter.reportEvent(
            Event.CustomEvent(
                "Оплата",
                "fail"
            )
        )
    }

    override fun onResponse(call: Call, response: Response) {
        val result = response.body?.string()
        Timber.d("onResponse: $result")

        // Fires for every HTTP reply before parsing, so the listener learns that the request ended
        // even when an error result follows.
        runOnUiThread { responseListener?.onTokenRequestComplete() }
        if (result == null) {
            runOnUiThread { responseListener?.onPaymentResult(errorResult) }
            return
        }
        // Malformed JSON is caught here, and Gson returns null for an empty body, so both end in
        // the error branch below.
        val bepaidResponse: BepaidResponse? = try {
            gson.fromJson(result, BepaidResponse::class.java)
        } catch (e: Exception) {
            null
        }
        if (bepaidResponse == null) {
            runOnUiThread { responseListener?.onPaymentResult(errorResult) }
            return
        }
        // The code is compared as a string; a missing status block also counts as failure.
        if (bepaidResponse.status?.code != "200") {
            runOnUiThread { responseListener?.onPaymentResult(errorResult) }
        } else {
            runOnUiThread { responseListener?.onBepaidResponseSuccess(bepaidResponse) }
            // When manual invocation is set, the caller must later pass the response to the public
            // payWithCheckout.
            if (responseListener?.isManualPaymentRequestInvocation != true) {
                // This runs on the OkHttp thread, not the UI thread.
                payWithCheckout(bepaidResponse.token, bepaidResponse.redirectUrl)
            }
        }
    }

    override fun payWithCheckout(bepaidResponse: BepaidResponse) {
        payWithCheckout(bepaidResponse.token, bepaidResponse.redirectUrl)
    }

    private fun payWithCheckout(token: String, redirectUrl: String) {
        // Each call builds a fresh SDK and replaces the earlier reference, so clearListeners only
        // detaches the newest one.
        sdk = PaymentSdkBuilder()
            .setPublicKey(token)
            .setCardNumberFieldVisibility(true)
            .setCardCVCFieldVisibility(true)
            .setCardDateFieldVisibility(true)
            .setCardHolderFieldVisibility(true)
            .setEndpoint("https://checkout.bepaid.by/ctp/api/")
            .build()
            .apply { addCallBackListener(this@Bepaid) }
            .also {
                val data = CheckoutWithTokenData(
                    CheckoutWithToken(
                        token = token,
                        redirectUrl = redirectUrl
                    )
                )
                it.setCheckoutWithTokenData(data)
            }

        // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity.
        context.startActivity(PaymentSdk.getCardFormIntent(context).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    override fun onPaymentFinished(melviZoResponse: MelviZoResponse, extra: String?) {
        Timber.d("status = ${melviZoResponse.status.status}")
        val result = BepaidResult.fromGatewayResponse(account, amount, melviZoResponse)
        runOnUiThread {
            responseListener?.onPaymentResult(result)
        }
    }

    override fun onTokenReady(token: String) {
        Timber.d("onTokenReady")
    }

    /**
     * A getter, so each error picks up the account stored at that moment.
     */
    private val errorResult get() = BepaidResult.Error(account.orEmpty(), null, null)

    /**
     * The major-unit amount becomes minor units with the fraction truncated: "12.34" gives "1234"
     * and "12.345" also gives "1234". Text that is not a number gives null, which makePayment
     * sends as an empty string.
     */
    private fun String?.toRequestAmount(): String? = this?.toBigDecimalOrNull()
        ?.let { it.movePointRight(2).toBigInteger().toString() }

    private fun PayerInfo.toBepaidUser(): BepaidUser = when (this) {
        is PayerInfo.Installment -> BepaidUser(
            account = accountNumber.orEmpty(),
            email = email.orEmpty()
        )
        is PayerInfo.Phone -> BepaidUser(
            phoneNumber = phone,
            email = email.orEmpty()
        )
    }

    /**
     * Installment payers are shown by account number and phone payers by the phone number filled
     * into the mask.
     */
    private fun PayerInfo.toAccountString(): String = when (this) {
        is PayerInfo.Installment -> accountNumber.orEmpty()
        is PayerInfo.Phone -> phone.toPhoneFormat("+375 (__) ___-__-__")
    }

    private fun Boolean.toBooleanRequestParam() = if (this) "1" else "0"

    private companion object {

        /**
         * toMediaTypeOrNull returns null only for a malformed string; this one is fixed.
         */
        val PAYMENT_MEDIA_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()
        val gson = Gson()
    }
}
