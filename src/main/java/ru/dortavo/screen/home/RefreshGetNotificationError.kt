/*
 * Logs a getNotification failure with its stack trace. The view argument goes unused.
 */
package ru.dortavo.screen.home

import android.util.Log

object RefreshGetNotificationError : (HomeView, Throwable) -> Unit {
    override fun invoke(view: HomeView, it: Throwable) {
        Log.e("HomePresenter", "getNotification", it)
    }
}
