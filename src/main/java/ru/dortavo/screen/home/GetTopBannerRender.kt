/*
 * Logs a top banner model, draws its bitmap if one is present, then updates visibility.
 */
package ru.dortavo.screen.home

import android.util.Log

object GetTopBannerRender  : (HomeView, HomePresenter.TopBannerModel) -> Unit{
    override fun invoke(view: HomeView, banner: HomePresenter.TopBannerModel) {
        Log.d("HomePresenter", "getTopBanner subscribe $banner")
        val bitmap = banner.content?.bitmap
        if (bitmap != null)
            view.renderTopBanner(bitmap)
        // Error visibility mirrors isError; the banner shows only with a bitmap and no error, so a
        // bitmap with isError true shows the error instead.
        view.setTopBannerViewsVisibility(
                isTopBannerErrorVisible = banner.isError,
                isBannerVisible = bitmap != null && !banner.isError)
    }
}
