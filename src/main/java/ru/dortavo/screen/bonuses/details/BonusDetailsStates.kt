/*
 * Dialog messages for the bonus details screen, each a title and a description string resource; an
 * omitted resource defaults to R.string.empty.
 */
package ru.dortavo.screen.bonuses.details

import androidx.annotation.StringRes
import by.mts.client.R
import ru.dortavo.components.fragment.dialogs.data.IDialogMsg

enum class BonusDetailsStates(
    @StringRes override val titleRes: Int = R.string.empty,
    @StringRes override val descriptionRes: Int = R.string.empty
) : IDialogMsg {

    CONFIRM_ACTIVATION(
        titleRes = R.string.bonus_activate_confirm_title,
        descriptionRes = R.string.bonus_activate_confirm_description
    ),
    LOCKED(
        titleRes = R.string.title_error_lock,
        descriptionRes = R.string.bonus_activation_not_available
    ),
    /**
     * Has a title only, so its description is the empty default.
     */
    ACTIVATED(titleRes = R.string.bonus_details_activated)
}
