/*
 * Logs an isAuthorized failure with its stack trace under the HomePresenter tag.
 */
package ru.dortavo.screen.home

import android.util.Log

object RefreshAuthorizedError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Log.e("HomePresenter", "isAuthorized", e)
    }
}
