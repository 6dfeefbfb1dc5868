/*
 * On subscription, calls the bottom banner visibility setter with its first flag true.
 */
package ru.dortavo.screen.home

object GetBottomBannersOnSubscribe : (HomeView) -> Unit{
    override fun invoke(view: HomeView) {
        view.setBottomBannersViewsVisibility(true)
    }
}
