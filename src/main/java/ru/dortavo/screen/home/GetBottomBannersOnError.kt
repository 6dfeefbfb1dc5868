/*
 * Reports a bottom banner failure by calling the view's visibility setter with false, false, true.
 */
package ru.dortavo.screen.home

object GetBottomBannersOnError : (HomeView, Throwable) -> Unit{


    override fun invoke(view: HomeView, throwable: Throwable) {
        view.setBottomBannersViewsVisibility(false, false, true)
    }
}
