/*
 * Shows the counters error state on the view, then logs the throwable under the HomePresenter tag.
 */
package ru.dortavo.screen.home

import android.util.Log

object GetCountersOnError : (HomeView, Throwable) -> Unit {
    override fun invoke(view: HomeView, throwable: Throwable) {
        view.showCountersView(isErrorVisible = true)

        Log.e("HomePresenter", "getCounters", throwable)
    }
}
