/*
 * Puts the counters view into its loading state on subscription.
 */
package ru.dortavo.screen.home

object GetCountersOnSubscribe : (HomeView) -> Unit {
    override fun invoke(view: HomeView) {
        view.showCountersView(isLoading = true)
    }
}
