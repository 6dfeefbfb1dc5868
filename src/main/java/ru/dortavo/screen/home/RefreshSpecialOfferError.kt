/*
 * Logs a getSpecialOffer failure with its stack trace under the HomePresenter tag.
 */
package ru.dortavo.screen.home

import android.util.Log

object RefreshSpecialOfferError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Log.e("HomePresenter", "getSpecialOffer", e)
    }
}
