/*
 * Implements the storage contract on top of an ICookies key-value store. Each property and setter
 * maps to a string key from the companion object: strings default to "" when absent, numbers are
 * parsed from text, and booleans go through the BaseStorageProvider encode and decode helpers.
 * Some methods write several keys as one operation. clearSession and deletePinCodeAuth blank
 * groups of session and PIN values, saveAccountData copies an account snapshot, and
 * initPushDetails turns a pending push marker into hasPushOffer.
 */
package ru.dortavo.domain.storage

import ru.dortavo.components.cookies.BaseStorageProvider
import ru.dortavo.components.cookies.ICookies
import ru.dortavo.data.model.CurrentAccountInfo
import ru.dortavo.data.model.CurrentAccountMain

/**
 * Every property reads or writes cookies directly on each access, with no cached copy in this
 * class.
 */
class StorageDataProvider (private val cookies: ICookies): BaseStorageProvider(cookies), IStorageProvider {
    /**
     * Logs out by writing the off flag to authorized and blanking account, user id, phone, PIN,
     * touch-id and quick-lock values. Email, name, tokens, language and offer data are left as
     * they are, so they survive a logout.
     */
    override fun clearSession() {
        cookies.set(USER_AUTHORIZED, VALUE_OFF)
        cookies.set(USER_LOCAL_ACCOUNT, "")
        cookies.set(USER_USER_ID, "")
        cookies.set(USER_PHONE, "")
        cookies.set(USER_LOCAL_ACCOUNT, "")
        cookies.set(USER_LOCAL_PIN, "")
        cookies.set(USER_LOCAL_SETTINGS_TOUCH_ID, "")
        cookies.set(COOKIES_LOCAL_SETTINGS_QUICK_LOCK, "")
    }

    /**
     * Writes the server account snapshot, and the phone also becomes currentAccount. Phone and
     * password go to the login fields only when hasOtherAccounts is exactly "1"; for any other
     * value the previously stored phone and password stay.
     */
    override fun saveAccountData(account: CurrentAccountInfo) {
        cookies.set(LOCAL_CURRENT_ACCOUNT, account.phone)
        cookies.set(LOCAL_NAME, account.name)
        cookies.set(USER_LOCAL_EMAIL, account.email)
        cookies.set(USER_LOCAL_HAS_OTHER_ACCOUNTS, account.hasOtherAccounts)
        cookies.set(USER_LOCAL_HAS_INSTALMENT, account.hasInstallment)
        cookies.set(USER_LOCAL_CURRENT_ACCOUNT_STATE, account.state?.toString())
        cookies.set(USER_LOCAL_MAINSCREENID, "1973")
        cookies.set(USER_LOCAL_CURRENT_ACCOUNT_ACCOUNT_AVATAR, account.avatar?.toString())
        if(account.hasOtherAccounts=="1")
        {
            cookies.set(USER_PHONE, account.phone)
            cookies.set(USER_PASSWORD, account.password)
        }
    }

    /**
     * Counters are passed as text, or as null when the model field is null.
     */
    override fun saveCountersData(data: CurrentAccountMain) {
        cookies.set(USER_LOCAL_AVAILABLE_COUNTERS_COUNT, data.availableCountersCount?.toString())
        cookies.set(USER_LOCAL_PACKAGE_INTERNET_COUNT, data.internetCountersCount?.toString())
    }

    /**
     * Drops the PIN and temp value and clears the need-authorized flag. Touch-id and quick-lock
     * settings are kept only when the stored PIN type equals VALUE_AUTHORIZED_MFP; an unset type
     * ("") clears them.
     */
    override fun deletePinCodeAuth() {
        cookies.set(USER_LOCAL_NEED_AUTHORIZED, VALUE_OFF)
        cookies.set(USER_LOCAL_PIN, "")
        cookies.set(USER_LOCAL_TEMP, "")
        if (cookies.get(USER_LOCAL_PIN_TYPE, "") != VALUE_AUTHORIZED_MFP) {
            cookies.set(USER_LOCAL_SETTINGS_TOUCH_ID, "")
            cookies.set(COOKIES_LOCAL_SETTINGS_QUICK_LOCK, "")
        }
    }

    override var localAccount: String
        get() {
            return cookies.get(USER_LOCAL_ACCOUNT, "")
        }
        set(value) {
            cookies.set(USER_LOCAL_ACCOUNT, value)
        }

    /**
     * Filled with the account phone by saveAccountData and not blanked by clearSession.
     */
    override val currentAccount: String
        get() {
            return cookies.get(LOCAL_CURRENT_ACCOUNT, "")
        }

    override val name: String
        get() {
            return cookies.get(LOCAL_NAME, "")
        }

    override var email: String
        get() {
            return cookies.get(USER_LOCAL_EMAIL, "")
        }
        set(value) {
            cookies.set(USER_LOCAL_EMAIL, value)
        }

    override fun saveFirebaseToken(token: String) {
        cookies.set(USER_FCM_TOKEN, token)
    }

    override fun saveYandexToken(token: String) {
        cookies.set(USER_ANDROID_PUSH_TOKEN, token)
    }

    /**
     * Only read here; nothing in this class writes the language key.
     */
    override val currentLanguage: String
        get() {
            return cookies.get(USER_LANG, "")
        }

    /**
     * Adds the id to the stored string set and writes it back, starting from an empty set when
     * none exists. Set semantics drop duplicates, so saving 5 twice leaves a single "5".
     */
    override fun saveAvatarId(avatarId: Int) {
        val currentSavedAvatars : HashSet<String> = cookies.getStringSet(USER_LOCAL_AVATAR_SAVED_AVATARS) ?: HashSet()
        currentSavedAvatars.add(avatarId.toString())

        cookies.setStringSet(USER_LOCAL_AVATAR_SAVED_AVATARS, currentSavedAvatars)
    }

    /**
     * Kept as text, so the getter returns null for an empty or non-numeric value. Writing null
     * stores the string "null", which toLongOrNull reads back as null.
     */
    override var lastMarketUpdateTS: Long?
        get() {
            return cookies.get(USER_LAST_MARKET_CHECK_UPDATES, "").toLongOrNull()
        }
        set(value) {
            cookies.set(USER_LAST_MARKET_CHECK_UPDATES, value.toString())
        }

    /**
     * Blanked by clearSession, and by deletePinCodeAuth unless the PIN type is
     * VALUE_AUTHORIZED_MFP.
     */
    override val localSettingsQuickLock: Boolean
        get() {
            return getCookiesAsBool(COOKIES_LOCAL_SETTINGS_QUICK_LOCK)
        }

    override val savedAvatars: List<Int>
        get() {
            // Entries that do not parse as Int become 0; for example, {"4", "x"} gives 4 and 0 in
            // the set's iteration order. A missing set gives an empty list.
            return cookies.getStringSet(USER_LOCAL_AVATAR_SAVED_AVATARS)?.map { it.toIntOrNull() ?: 0 } ?: listOf()
        }

    override val localPinNotified: Boolean
        get() {
            return getCookiesAsBool(USER_LOCAL_PIN_NOTIFIED)
        }

    /**
     * Clears both the offer id and the raw local push marker, so a later initPushDetails call
     * finds no pending push offer.
     */
    override fun clearSpecialOfferData() {
        cookies.set(USER_OFFER_ID, "")
        cookies.set(USER_LOCAL_PUSH, "")
    }

    override fun setMenuItem(menuItemId: Int?) {
        // Null is stored as ""; otherwise the id is stored as decimal text.
        cookies.set(USER_MENU_STATE, menuItemId?.toString() ?: "")
    }

    /**
     * Turns the one-shot local push marker into hasPushOffer. hasPushOffer is reset first; then,
     * if localPush is exactly VALUE_ON, the marker is consumed (set to "") and hasPushOffer
     * becomes true. A second call without a new marker sets hasPushOffer back to false.
     */
    override fun initPushDetails() {
        hasPushOffer = false
        if (localPush == VALUE_ON) {
            localPush = ""
            hasPushOffer = true
        }
    }

    override val hasRestriction: Boolean
        get() {
            return getCookiesAsBool(USER_HAS_RESTRICTIONS)
        }

    override var hasPushOffer: Boolean
        get() {
            return getCookiesAsBool(USER_LOCAL_PUSH_OFFER)
        }
        set(value) {
            // Booleans are written through the base class encoding so that the matching
            // getCookiesAsBool getter can read them back.
            cookies.set(USER_LOCAL_PUSH_OFFER, getCookiesBoolValue(value))
        }

    override var offerId: String
        get() {
            return cookies.get(USER_OFFER_ID, "")
        }
        set(value) {
            cookies.set(USER_OFFER_ID, value)
        }

    override fun setLocalPinType(value: String) {
        cookies.set(USER_LOCAL_PIN_TYPE, value)
    }

    override fun setLocalNeedAuthorized(value: Boolean) {
        cookies.set(USER_LOCAL_NEED_AUTHORIZED, getCookiesBoolValue(value))
    }

    /**
     * This is also the key SpecialOfferMenuUseCase throttles on. clearSession blanks it, and
     * saveAccountData overwrites it only when hasOtherAccounts is "1".
     */
    override var phone: String
        get() {
            return cookies.get(USER_PHONE, "")
        }
        set(value) {
            cookies.set(USER_PHONE, value)
        }

    override var localTemp: String
        get() {
            return cookies.get(USER_LOCAL_TEMP, "")
        }
        set(value) {
            cookies.set(USER_LOCAL_TEMP, value)
        }

    override var uidUpdated: Boolean
        get() {
            return getCookiesAsBool(USER_UID_UPDATED)
        }
        set(value) {
            cookies.set(USER_UID_UPDATED, getCookiesBoolValue(value))
        }

    override val deviceUUIDValue: String
        get() {
            return cookies.get(USER_DEVICE_UID, "")
        }

    override val isTutorialPassed: Boolean
        get() {
            return getCookiesAsBool(USER_TUTORIAL_PASSED)
        }

    override var topBannerIsShowing: Boolean
        get() {
            return getCookiesAsBool(USER_TOP_BANNER_IS_SHOWING)
        }
        set(value) {
            cookies.set(USER_TOP_BANNER_IS_SHOWING, getCookiesBoolValue(value))
        }

    override var bonusProgramMember: Boolean
        get() {
            return getCookiesAsBool(LOCAL_BONUS_PROGRAM_MEMBER)
        }
        set(value) {
            cookies.set(LOCAL_BONUS_PROGRAM_MEMBER, getCookiesBoolValue(value))
        }

    override var isUserTryChangeAccount: Boolean
        get() {
            return getCookiesAsBool(USER_ACCOUNT_WAS_CHANGED)
        }
        set(value) {
            cookies.set(USER_ACCOUNT_WAS_CHANGED, getCookiesBoolValue(value))
        }

    /**
     * True only for exactly "ru"; an unset language ("") or any other code such as "en" gives
     * false.
     */
    override val isCurrentLangRussian: Boolean
        get() {
            return currentLanguage == "ru"
        }

    /**
     * A PIN made only of spaces counts as not initialized.
     */
    override val isPinInitialized: Boolean
        get() {
            return localPin.isNotBlank()
        }

    override val localPin: String
        get() {
            return cookies.get(USER_LOCAL_PIN, "")
        }

    override val deviceValue: String
        get() {
            return cookies.get(USER_DEVICE, "")
        }

    override var isAuthorized: Boolean
        get() {
            return getCookiesAsBool(USER_AUTHORIZED)
        }
        set(value) {
            cookies.set(USER_AUTHORIZED, getCookiesBoolValue(value))
        }

    override fun setLocalActiveTabIndex(value: Int) {
        cookies.set(USER_LOCAL_ACTIVE_TAB_INDEX, value.toString())
    }

    /**
     * Raw push marker consumed by initPushDetails; only VALUE_ON counts there as a pending offer.
     */
    override var localPush: String
        get() {
            return cookies.get(USER_LOCAL_PUSH, "")
        }
        set(value) {
            cookies.set(USER_LOCAL_PUSH, value)
        }

    override fun setUserAcceptEvaluation(value: String) {
        cookies.set(USER_LOCAL_USER_ACCEPT_EVALUATION, value)
    }

    /**
     * Reads as null when the stored text is empty or not an integer, for example "12a".
     */
    override var myTariffId: Int?
        get() {
            return cookies.get(LOCAL_MY_TARIFF_ID, "").toIntOrNull()
        }
        set(value) {
            cookies.set(LOCAL_MY_TARIFF_ID, value?.toString())
        }

    /**
     * Inverts the stored account state as decoded by getCookiesAsBool; saveAccountData writes that
     * state from account.state.
     */
    override val isLocked: Boolean
        get() {
            return !getCookiesAsBool(USER_LOCAL_CURRENT_ACCOUNT_STATE)
        }

    override val localAvatar: String
        get() {
            return cookies.get(USER_LOCAL_CURRENT_ACCOUNT_ACCOUNT_AVATAR, "")
        }

    override fun setPassword(value: String) {
        cookies.set(USER_PASSWORD, value)
    }

    override fun setLocalUriScreen(value: String) {
        cookies.set(USER_LOCAL_URI_SCREEN, value)
    }

    /**
     * Writes the same key as saveFirebaseToken, so whichever is called last wins.
     */
    override fun setFcmToken(value: String) {
        cookies.set(USER_FCM_TOKEN, value)
    }

    override fun setPromoStepTimestamp(value: String) {
        cookies.set(USER_LOCAL_PROMO_STEP_TIMESTAMP, value)
    }

    /**
     * Uses the same encoding that isPromoStepRegistered compares against.
     */
    override fun setPromoStepRegistered(value: Boolean) {
        cookies.set(USER_LOCAL_PROMO_STEP_REGISTERED, getCookiesBoolValue(value))
    }

    /**
     * True only when the stored text equals the encoded true value; unset ("") reads as false.
     */
    override val isPromoStepRegistered: Boolean
        get() = cookies.get(USER_LOCAL_PROMO_STEP_REGISTERED, "") == getCookiesBoolValue(true)

    override val promoStepTimestamp: String
        get() = cookies.get(USER_LOCAL_PROMO_STEP_TIMESTAMP, "")

    /**
     * Flag values are compared and written as raw strings; VALUE_AUTHORIZED_MFP is matched against
     * the stored PIN type in deletePinCodeAuth.
     */
    companion object {
        private const val VALUE_OFF = "0"
        private const val VALUE_ON = "1"
        private const val VALUE_AUTHORIZED_MFP = "3"

        // Storage keys; renaming one leaves values already saved under the old key unread.
        private const val USER_AUTHORIZED = "user_authorized"
        private const val USER_LOCAL_ACCOUNT = "local_account"
        private const val USER_USER_ID = "user_id"
        private const val USER_PHONE = "phone"
        private const val USER_PASSWORD = "password"
        private const val USER_LOCAL_PIN = "local_pin"
        private const val USER_LOCAL_PIN_TYPE = "local_pin_type"
        private const val USER_LOCAL_PIN_NOTIFIED = "local_pin_notified"
        private const val USER_LOCAL_SETTINGS_TOUCH_ID = "local_settings_touch_id"
        private const val COOKIES_LOCAL_SETTINGS_QUICK_LOCK = "local_settings_quick_lock"
        private const val USER_LOCAL_NEED_AUTHORIZED = "local_need_authorized"
        private const val USER_LOCAL_TEMP = "local_temp"

        private const val LOCAL_CURRENT_ACCOUNT = "local_current_account"
        private const val LOCAL_NAME = "name"
        private const val USER_LOCAL_EMAIL = "email"
        private const val USER_LOCAL_HAS_OTHER_ACCOUNTS = "local_has_other_accounts"
        private const val USER_LOCAL_HAS_INSTALMENT = "local_has_installment"
        private const val USER_LOCAL_CURRENT_ACCOUNT_STATE = "local_state"
        private const val USER_LOCAL_MAINSCREENID = "local_mainscreenid"
        private const val USER_LOCAL_CURRENT_ACCOUNT_ACCOUNT_AVATAR = "local_avatar"
        private const val USER_LOCAL_AVATAR_SAVED_AVATARS = "saved_avatars"
        private const val USER_LOCAL_AVAILABLE_COUNTERS_COUNT = "local_available_counters_count"
        private const val USER_LOCAL_PACKAGE_INTERNET_COUNT = "local_package_internet_count"

        private const val USER_FCM_TOKEN = "fcm_token"
        private const val USER_ANDROID_PUSH_TOKEN = "android_push_token"
        private const val USER_LOCAL_PUSH = "local_push"
        private const val USER_LOCAL_PUSH_OFFER = "local_push_offer"
        private const val USER_OFFER_ID = "offer_id"

        private const val USER_LANG = "lang"
        private const val USER_LAST_MARKET_CHECK_UPDATES = "last_market_check_updates"
        private const val USER_MENU_STATE = "menu_state"
        private const val USER_HAS_RESTRICTIONS = "has_restrictions"
        private const val USER_UID_UPDATED = "uid_updated"
        private const val USER_DEVICE = "Synapps-Device"
        private const val USER_DEVICE_UID = "Synapps-Device-UID"
        private const val USER_TUTORIAL_PASSED = "tutorial_passed"
        private const val USER_TOP_BANNER_IS_SHOWING = "top_banner_is_showing"
        private const val LOCAL_BONUS_PROGRAM_MEMBER = "local_bonus_program_member"
        private const val USER_ACCOUNT_WAS_CHANGED = "account_was_changed"
        private const val USER_LOCAL_ACTIVE_TAB_INDEX = "local_active_tab_index"
        private const val USER_LOCAL_USER_ACCEPT_EVALUATION = "local_user_accept_evaluation"
        private const val LOCAL_MY_TARIFF_ID = "local_my_tariff_id"
        private const val USER_LOCAL_URI_SCREEN = "local_uri_screen"
        private const val USER_LOCAL_PROMO_STEP_TIMESTAMP = "local_promo_step_timestamp"
        private const val USER_LOCAL_PROMO_STEP_REGISTERED = "local_promo_step_registered"
    }

}
