/*
 * Logs a getRateApp failure under the HomePresenter tag without changing the view.
 */
package ru.dortavo.screen.home

import android.util.Log

object RefreshRateAppError : (HomeView, Throwable) -> Unit {
    override fun invoke(view: HomeView, it: Throwable) {
        Log.e("HomePresenter", "getRateApp", it)
    }
}
