/*
 * Logs a banner loading failure under the HomePresenter tag without changing the view.
 */
package ru.dortavo.screen.home

import android.util.Log

object GetBannersOnError : (HomeView, Throwable) -> Unit{
    override fun invoke(view: HomeView, throwable: Throwable) {
        Log.e("HomePresenter", "getBanners", throwable)
    }
}
