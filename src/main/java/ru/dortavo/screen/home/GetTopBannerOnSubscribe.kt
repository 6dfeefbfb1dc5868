package ru.dortavo.screen.home

object GetTopBannerOnSubscribe : (HomeView) -> Unit{
    override fun invoke(view: HomeView) {
        view.setTopBannerViewsVisibility(isLoading = true)

    }
}
