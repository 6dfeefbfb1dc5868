/*
 * Payment handler contract: makePayment and payWithCheckout start work, and progress and results
 * are reported back through the one listener set by setResultListener.
 */
package ru.dortavo.utils.bepaidHandler

interface IBepaid {
    fun makePayment(info: PayerInfo, sum: String, withSave: Boolean = true, isRepeat: Boolean = false)
    fun setResultListener(listener: IListener?)
    fun payWithCheckout(responseData: BepaidResponse)
    fun clearListeners()

    interface IListener {

        fun onTokenRequestComplete()
        fun onBepaidResponseSuccess(bepaidResponse: BepaidResponse)
        fun onPaymentResult(result: BepaidResult)
        val isManualPaymentRequestInvocation: Boolean
    }
}
