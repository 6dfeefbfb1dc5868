/*
 * Lists the dialog texts for tariff changes as title and description string resources for
 * IDialogMsg; CHANGED shows only a title because its description is null.
 */
package ru.dortavo.screen.tariffdetails

import by.mts.client.R
import ru.dortavo.components.fragment.dialogs.data.IDialogMsg

enum class TariffMessages(override val titleRes: Int, override val descriptionRes: Int?) : IDialogMsg {
    CONFIRM_CHANGE(titleRes = R.string.account_delete_confirmation_title, descriptionRes = R.string.ask_change_tariff),
    LOCKED(titleRes = R.string.title_error_lock, descriptionRes = R.string.change_tariff_unavailable),
    CHANGED(titleRes = R.string.change_tariff_accepted, descriptionRes = null)
}
