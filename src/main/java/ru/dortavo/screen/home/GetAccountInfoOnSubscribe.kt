/*
 * On subscription, puts the account balance views into their loading state.
 */
package ru.dortavo.screen.home

object GetAccountInfoOnSubscribe : (HomeView) -> Unit {

    override fun invoke(view: HomeView) {
        view.setAccountBalanceViewsVisibility(isLoading = true)
    }
}
