/*
 * Defines the app's persistent per-user state: session and PIN data, account details, push and
 * offer flags, language, avatars and promo-step progress. These are exposed as typed properties
 * and setters, so callers such as the special-offer menu check read values without knowing the
 * storage keys.
 */
package ru.dortavo.domain.storage

import ru.dortavo.data.model.CurrentAccountInfo
import ru.dortavo.data.model.CurrentAccountMain

interface IStorageProvider {
    // session
    fun clearSession()
    fun deletePinCodeAuth()

    // user data
    fun saveAccountData(account: CurrentAccountInfo)
    var localAccount: String
    fun saveCountersData(dataMain: CurrentAccountMain)
    val currentAccount: String
    val name: String
    var email: String
    val currentLanguage: String
    var phone: String

    // pin
    val localPinNotified: Boolean
    var localPush: String
    val localPin: String

    val isPinInitialized: Boolean
    val isLocked: Boolean

    //flags and lang
    val isTutorialPassed: Boolean
    var isUserTryChangeAccount: Boolean
    var isAuthorized: Boolean
    var uidUpdated: Boolean
    var localTemp: String
    val localAvatar: String
    /**
     * Derived from currentLanguage rather than stored separately; the implementation returns true
     * only for exactly "ru".
     */
    val isCurrentLangRussian: Boolean

    fun setLocalUriScreen(value: String)
    val hasRestriction: Boolean

    //push
    fun initPushDetails()
    fun saveFirebaseToken(token: String)
    fun saveYandexToken(token: String)
    fun setLocalPinType(value: String)
    fun setLocalNeedAuthorized(value: Boolean)
    val localSettingsQuickLock: Boolean
    fun setPromoStepRegistered(value: Boolean)
    fun setFcmToken(device_token: String)
    /**
     * Null when no tariff id is stored or the stored text is not an integer.
     */
    var myTariffId: Int?
    fun setUserAcceptEvaluation(value: String)
    fun setPassword(value: String)
    fun setLocalActiveTabIndex(value: Int)
    /**
     * Null when nothing parsable is stored; writing null also reads back as null.
     */
    var lastMarketUpdateTS: Long?
    val deviceUUIDValue: String
    var hasPushOffer: Boolean
    fun setPromoStepTimestamp(value: String)
    /** The steps challenge's cached state: registered, and since when (ms as text, "" if unknown). */
    val isPromoStepRegistered: Boolean
    val promoStepTimestamp: String
    var topBannerIsShowing: Boolean
    var offerId: String
    var bonusProgramMember: Boolean
    val savedAvatars: List<Int>

    fun clearSpecialOfferData()
    fun saveAvatarId(avatarId: Int)
    val deviceValue: String
    fun setMenuItem(menuItemId: Int?)
}
