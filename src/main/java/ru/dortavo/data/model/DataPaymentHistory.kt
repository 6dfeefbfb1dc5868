/*
 * Holds one payment history entry whose amount and date stay as strings, with derived properties
 * turning them into a number and an epoch-millisecond time.
 */
package ru.dortavo.data.model

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId
import ru.dortavo.core.utils.parseFloatWithCustomDivider
import ru.dortavo.core.utils.toMilliFromSeconds

private const val SYNNAPS_DATE_PATTERN = "yyyy-MM-dd HH:mm"

class DataPaymentHistory(
    @DataSetId(id = 0)
    val icon: Int = 0,
    @DataSetId(id = 1)
    val title: String = "",
    @DataSetId(id = 2)
    val date: String = "",
    @DataSetId(id = 3)
    val amount: String = "",
    @DataSetId(id = 4)
    val unit: String = "",
    @DataSetId(id = 5)
    val timestamp: Long? = null,
) : BaseModel() {

    companion object {
        const val DATASET_ID = 11
    }

    /**
     * Recomputed on each read from the amount string through parseFloatWithCustomDivider, then
     * widened to Double.
     */
    val amountFormatted: Double get() = parseFloatWithCustomDivider(amount).toDouble()

    /**
     * Prefers the timestamp, read as seconds; otherwise parses date with SYNNAPS_DATE_PATTERN,
     * which throws on unparsable text, and uses the current time only if parsing returns null.
     */
    val ts: Long get() = timestamp?.toMilliFromSeconds()
        ?: (SimpleDateFormat(SYNNAPS_DATE_PATTERN, Locale.getDefault()).parse(date)?.time
            ?: Calendar.getInstance().timeInMillis)

    override fun toString(): String {
        return "\"$date\" $title - $amount($unit)"
    }
}
