/*
 * User actions the details screen passes to its presenter. sendCookies accepts a nullable bundle.
 */
package ru.dortavo.screen.foryouDetails

import android.os.Bundle
import ru.dortavo.components.mosby3.mvp.MvpPresenter

interface IForYouDetailsPresenter:MvpPresenter<ForYouDetailsView> {
    fun goBack()
    fun buttonClick()
    fun plugService()
    fun refresh()
    fun sendCookies(cookies: Bundle?)
}
