/*
 * Pairs each offer button state with two string resources, the button title and the confirmation
 * message; R.string.empty in the confirmation slot means ForYouDetailsFragment shows no
 * confirmation dialog for that state.
 */
package ru.dortavo.screen.foryouDetails

import by.mts.client.R

enum class ButtonOfferState(val btnTitleId: Int, val confirmationTitleId: Int) {
    PLUG_AVAILABLE(
        R.string.for_you_details_btn_apply,
        R.string.dialog_msg_subscribe_service
    ),
    PLUGGED(
        R.string.for_you_details_btn_applied,
        R.string.empty
    ),
    CHANGE_TARIFF_AVAILABLE(
        R.string.for_you_details_change_tariff,
        R.string.dialog_msg_apply_this_tariff
    ),
    YOUR_TARIFF(
        R.string.for_you_details_your_tariff,
        R.string.empty
    ),
    /**
     * NONE has empty texts as well, and the fragment hides the button entirely for it.
     */
    NONE(
        R.string.empty,
        R.string.empty
    )
}
