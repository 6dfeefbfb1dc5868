/*
 * Logs a failed shop banner request and makes the view show its shop error state.
 */
package ru.dortavo.screen.home

import android.util.Log

object GetBannerShopOnError : (HomeView, Throwable) -> Unit{
    override fun invoke(view: HomeView, throwable: Throwable) {
        Log.e("HomePresenter", "getBannerShop", throwable)
        view.showShopError(show = true)
    }
}
