/*
 * Logs the error under the HomePresenter tag, using a fallback message when the throwable's own
 * message is null.
 */
package ru.dortavo.screen.home

import android.util.Log

object RateEmailOnError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Log.e("HomePresenter", e.message ?: "error in rateEmail", e)
    }
}
