/*
 * Pairs each account-related error with a title and a description string resource, exposed through
 * the dialog-message interface so that any case can be shown as a dialog.
 */
package ru.dortavo.screen.accounts

import by.mts.client.R
import ru.dortavo.components.fragment.dialogs.data.IDialogMsg

enum class AccountErrorsEnum(
    override val titleRes: Int,
    override val descriptionRes: Int
) : IDialogMsg {

    /**
     * TIMEOUT and NO_NETWORK reuse the shared alert dialog strings, while the delete cases have
     * account-specific texts.
     */
    TIMEOUT(
        R.string.alert_dialog_title_timeout,
        R.string.alert_dialog_description_timeout
    ),
    DELETE_ERROR(
        R.string.account_delete_fail_title,
        R.string.account_delete_fail_description
    ),
    DELETE_CURRENT_ACCOUNT_ERROR(
        R.string.account_delete_current_acc_fail_title,
        R.string.account_delete_current_acc_fail_description
    ),
    DELETE_FORBIDDEN(
        R.string.account_delete_forbidden_title,
        R.string.account_delete_forbidden_description
    ),
    NO_NETWORK(
        R.string.alert_dialog_title,
        R.string.alert_dialog_description
    )
}
