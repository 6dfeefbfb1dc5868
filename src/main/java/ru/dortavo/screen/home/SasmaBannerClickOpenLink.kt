/*
 * Opens the banner's url in the view as a deep link. A banner with a null url does nothing.
 */
package ru.dortavo.screen.home

class SasmaBannerClickOpenLink(private val banner: PagerModel) : (HomeView) -> Unit {
    override fun invoke(view: HomeView) {
        banner.url?.let { view.openDeepLink(it) }
    }
}
