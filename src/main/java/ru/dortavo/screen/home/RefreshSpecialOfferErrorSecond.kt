/*
 * Logs a getSpecialOffer failure with the same tag and message as RefreshSpecialOfferError.
 */
package ru.dortavo.screen.home

import android.util.Log

object RefreshSpecialOfferErrorSecond : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Log.e("HomePresenter", "getSpecialOffer", e)
    }
}
