/*
 * Lists the autopayment schedule kinds, each pairing a display string resource with a numeric
 * code; getByTypeCode turns a code back into its constant and returns null for a code no constant
 * carries, such as 6.
 */
package ru.dortavo.screen.autopayment.modify.models

import androidx.annotation.StringRes
import by.mts.client.R

enum class AutopaymentSchedulerTypes(@StringRes val titleResId: Int, val typeCode: Int) {
    EVERY_DAY(R.string.autopay_scheduler_types_everyday, 1),
    EVERY_WEEK(R.string.autopay_scheduler_types_everyweek, 2),
    EVERY_MONTH(R.string.autopay_scheduler_types_everymonth, 3),
    CHOSEN_DATE(R.string.autopay_scheduler_types_chosen_date, 4),
    ONE_TIME(R.string.autopay_scheduler_types_one_in_time, 5),
    ;

    companion object {
        fun getByTypeCode(typeCode: Int): AutopaymentSchedulerTypes? = values().find { it.typeCode == typeCode }
    }
}
