/*
 * Shows the shop skeleton placeholder and hides any earlier shop error on subscription.
 */
package ru.dortavo.screen.home

object GetBannerShopOnSubscribe : (HomeView) -> Unit {
    override fun invoke(view: HomeView) {
        view.showShopSkeleton(show = true)
        view.showShopError(show = false)
    }
}
