/*
 * Turns the options skeleton off, undoing RefreshShowSkeletonStart.
 */
package ru.dortavo.screen.home

object RefreshShowSkeletonStop : (HomeView) -> Unit {
    override fun invoke(view: HomeView) {
        view.showOptionsSkeleton(false)
    }
}
