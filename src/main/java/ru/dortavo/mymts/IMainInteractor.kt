/*
 * Declares the main screen's operations: posting the special offer as a Completable, banner,
 * logout and auth-after-restart state, avatar and menu saving, payment types and widgets.
 */
package ru.dortavo.mymts

import io.reactivex.Completable

import ru.dortavo.screen.home.ReplenishmentTypes

interface IMainInteractor {
    fun postSpecialOfferItemSelected(): Completable
    fun resetTopBannerVisibility()
    fun logout()
    fun isNeedAuthAfterRestart(): Boolean
    fun saveLegacyAvatar(response: String?)
    fun getPaymentTypes(): List<ReplenishmentTypes>
    fun updateWidgets()
    fun saveMenuData(menuData: Int?)
}
