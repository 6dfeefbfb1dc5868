/*
 * Wraps a list of pager models into a BottomBannerModel whose second argument is false, logging
 * the list at debug level first.
 */
package ru.dortavo.screen.home

import android.util.Log

object BottomBannerSingleMapper : (List<PagerModel>) -> HomePresenter.BottomBannerModel{
    override fun invoke(sasmaBanners: List<PagerModel>): HomePresenter.BottomBannerModel {
        Log.d("HomePresenter", "getBottomBanners $sasmaBanners")
        return HomePresenter.BottomBannerModel(sasmaBanners, false)
    }
}
