/*
 * Passes the loaded list of shop banners unchanged to the view for rendering.
 */
package ru.dortavo.screen.home

import ru.dortavo.data.model.DataBannerShop

object GetBannerShopRender : (HomeView, List<DataBannerShop>) -> Unit {
    override fun invoke(view: HomeView, shopInfo: List<DataBannerShop>) {
        view.renderShopInfo(shopInfo)
    }
}
