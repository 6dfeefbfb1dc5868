/*
 * Logs a getAccountOptions failure under the HomePresenter tag, leaving the view untouched.
 */
package ru.dortavo.screen.home

import android.util.Log

object RefreshAccountOptionsError : (HomeView, Throwable) -> Unit {
    override fun invoke(view: HomeView, it: Throwable) {
        Log.e("HomePresenter", "getAccountOptions", it)
    }
}
