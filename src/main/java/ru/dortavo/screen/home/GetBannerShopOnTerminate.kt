/*
 * Hides the shop skeleton placeholder on the view when loading ends.
 */
package ru.dortavo.screen.home

object GetBannerShopOnTerminate : (HomeView) -> Unit {
    override fun invoke(view: HomeView) {
        view.showShopSkeleton(show = false)
    }
}
