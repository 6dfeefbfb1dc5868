package ru.dortavo.screen.home

/**
 * Any failure switches the top banner views to their error state.
 */
object GetTopBannerOnError : (HomeView, Throwable) -> Unit{
    override fun invoke(view: HomeView, throwable: Throwable) {
        view.setTopBannerViewsVisibility(isTopBannerErrorVisible = true)
    }
}
