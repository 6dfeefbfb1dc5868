/*
 * Maps each edit or delete outcome to a string resource in massage and a drawable in icon; both
 * successes share the success icon and both failures the warning icon.
 */
package ru.dortavo.screen.autopayment.cadrdetail

import by.mts.client.R

enum class EnumOperationsResult(val massage: Int, val icon: Int) {
    DELETE_SUCCESS(R.string.autopayment_card_delete_success, R.drawable.ic_icon_success),
    DELETE_FAIL(R.string.autopayment_card_delete_fail, R.drawable.ic_icon_warning),
    EDIT_SUCCESS(R.string.autopayment_card_edit_success, R.drawable.ic_icon_success),
    EDIT_FAIL(R.string.autopayment_card_edit_fail, R.drawable.ic_icon_warning)
}
