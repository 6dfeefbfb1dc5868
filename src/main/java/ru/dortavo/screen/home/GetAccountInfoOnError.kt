/*
 * Shows the account balance error state on the view after a failure, then logs the throwable under
 * the HomePresenter tag.
 */
package ru.dortavo.screen.home

import android.util.Log

object GetAccountInfoOnError : (HomeView, Throwable) -> Unit {

    override fun invoke(view: HomeView,
            throwable: Throwable) {
        view.setAccountBalanceViewsVisibility(isClBalanceErrorVisible = true)

        Log.e("HomePresenter", "getAccountInfo", throwable)
    }
}
