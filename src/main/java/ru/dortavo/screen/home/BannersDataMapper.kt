/*
 * Combines a top and a bottom banner model into one BannersData, passing null as the first
 * constructor argument and the pair's elements as the next two.
 */
package ru.dortavo.screen.home

import kotlin.Pair

object BannersDataMapper : (Pair<HomePresenter.TopBannerModel, HomePresenter.BottomBannerModel>) -> HomePresenter.BannersData{
    override fun invoke(pair: Pair<HomePresenter.TopBannerModel, HomePresenter.BottomBannerModel>): HomePresenter.BannersData {
        return HomePresenter.BannersData(null, pair.first, pair.second)
    }
}
