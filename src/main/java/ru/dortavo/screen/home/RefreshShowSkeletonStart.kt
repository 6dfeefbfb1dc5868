/*
 * Turns the options skeleton on, to be paired with RefreshShowSkeletonStop.
 */
package ru.dortavo.screen.home

object RefreshShowSkeletonStart : (HomeView) -> Unit {
    override fun invoke(view: HomeView) {
        view.showOptionsSkeleton(true)
    }
}
