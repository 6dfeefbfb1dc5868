/*
 * Logs only the throwable's message, without its stack trace. A null message is printed as the
 * word null.
 */
package ru.dortavo.screen.home

import android.util.Log

object SasmaBannerClickError : (HomeView, Throwable) -> Unit {
    override fun invoke(view: HomeView, it: Throwable) {
        Log.e("HomePresenter", "SASMA error - ${it.message}")
    }
}
