package ru.dortavo.screen.pincode

import by.mts.client.R
import ru.dortavo.ui.navigation.synnaps.PIN_CHANGE
import ru.dortavo.ui.navigation.synnaps.PIN_CHECK
import ru.dortavo.ui.navigation.synnaps.PIN_SET

/**
 * What the PIN screen is opened for. Each mode carries the title shown at start (null keeps the
 * layout's text), the text of the action button and the message of the biometric prompt.
 *
 * INIT sets the first PIN after login, ASSIGN_NEW changes it after checking the current one,
 * AUTH unlocks the app and CONFIRM_CURRENT asks for the current PIN before a setting changes.
 */
enum class PincodeMode(
    val titleRes: Int?,
    val cancelRes: Int,
    val biometricMessage: Int
) {
    INIT(R.string.pincode_title_new, R.string.later, R.string.pincode_biometric_confirm),
    ASSIGN_NEW(R.string.pincode_title_current, R.string.cancel, R.string.pincode_biometric_confirm),
    AUTH(null, R.string.pincode_action_forgot, R.string.touch_id_message_desc),
    CONFIRM_CURRENT(R.string.pincode_title_current, R.string.cancel, R.string.touch_id_message_desc);

    private var routingHome = false

    /**
     * Whether leaving the screen should lead to the home screen; the presenter sets it when the
     * screen closes, before it reports the mode.
     */
    val isRoutingHome: Boolean
        get() = routingHome

    fun setRoutingHome(routingHome: Boolean) {
        this.routingHome = routingHome
    }

    companion object {
        /**
         * The mode of the PIN screen with the given id; an unknown id gives AUTH.
         */
        fun getModeByScreen(screenId: Int): PincodeMode = when (screenId) {
            PIN_SET -> INIT
            PIN_CHANGE -> ASSIGN_NEW
            PIN_CHECK -> CONFIRM_CURRENT
            else -> AUTH
        }
    }
}
