/*
 * Forwards a clicked pager model to the presenter's sasmaBannerClick handler.
 */
package ru.dortavo.screen.home

class GetBannersBannerClick(private val presenter : HomePresenter) : (PagerModel) -> Unit{
    override fun invoke(model: PagerModel) {
        presenter.sasmaBannerClick(model)
    }
}
