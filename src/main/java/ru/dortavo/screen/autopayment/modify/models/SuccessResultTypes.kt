/*
 * Names the three successful autopayment outcomes, each carrying its message's string resource.
 */
package ru.dortavo.screen.autopayment.modify.models

import androidx.annotation.StringRes
import by.mts.client.R

enum class SuccessResultTypes(@StringRes val titleId: Int) {
    SAVED(R.string.autopay_scheduler_update_success),
    CREATED(R.string.autopay_scheduler_create_success),
    DELETED(R.string.autopayment_deleted)
}
