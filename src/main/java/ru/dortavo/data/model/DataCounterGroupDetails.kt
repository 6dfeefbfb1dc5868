/*
 * Holds one counter of a packet group, with its limit, used amount, unit, price and icon ids in
 * dataset columns 0 to 16. It turns the limit and used strings into a total label and a progress
 * percentage. Both methods read packetLimit, and getProgress also parses packetUsed through
 * toFloatSafe.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

/**
 * @param unlimitedValue - флаг безлимита, true если выбран безлимит, иначе false
 *
 * dataset_id: [DATASET_ID]
 */
class DataCounterGroupDetails(
        @DataSetId(id = 0)
        val id: Long? = 0,
        @DataSetId(id = 1)
        val code: String = "",
        @DataSetId(id = 2)
        val title: String = "",
        @DataSetId(id = 3)
        val metric: String = "",
        @DataSetId(id = 4)
        val packetLimit: String = "",
        @DataSetId(id = 5)
        val packetUsed: String = "",
        @DataSetId(id = 6)
        val packetUnit: String = "",
        @DataSetId(id = 7)
        val packetTitle: String = "",
        @DataSetId(id = 8)
        val packetDescription: String = "",
        @DataSetId(id = 9)
        val packetIconPrice: Long = -1,
        @DataSetId(id = 10)
        val packetIconLimit: Long = -1,
        @DataSetId(id = 11)
        val packetPrice: Float = 0f,
        @DataSetId(id = 12)
        val packetPriceUnit: String = "",
        @DataSetId(id = 13)
        val packetExpire: String = "",
        @DataSetId(id = 14)
        val icon: Long = -1,
        @DataSetId(id = 15)
        val unlimitedValue: Boolean = false,
        @DataSetId(id = 16)
        val url: String = ""
): BaseModel() {
    companion object {
        const val DATASET_ID = 84
        private const val DELIMITER = "/"
    }

    /**
     * В зависимости от unlimitedValue меняет представление лейблов используемых
     * единиц трафика, минут и т.д
     */
    fun formatTotalValue(): String {
        // Unlimited packets show only the metric. A non-blank limit gives, for packetLimit "10"
        // and metric "GB", the label "/ 10 GB".
        return when {
            unlimitedValue -> metric
            packetLimit.isNotBlank() -> "$DELIMITER $packetLimit $metric"
            else -> metric
        }
    }

    /**
     * Percentage of packetLimit taken up by packetUsed, where unparseable text counts as 0. A zero
     * limit or an unlimited packet returns 100. For limit "10,5" and used "2.1": 100 * 2.1 / 10.5
     * = 20, truncated and not capped.
     */
    fun getProgress(): Int {
        // Here used holds the parsed limit and limit holds the parsed used amount.
        var used = packetLimit.toFloatSafe()
        if (used == null) used = 0f
        var limit = packetUsed.toFloatSafe()
        if (limit == null) limit = 0f

        if (used == 0f || unlimitedValue) {
            return 100
        }

        val percentage = (100 * limit / used)
        return percentage.toInt()
    }

    /**
     * Accepts a comma decimal separator, so "1,5" gives 1.5, while non-numeric text gives null.
     */
    private fun String.toFloatSafe(): Float? {
        return this.replace(',', '.').toFloatOrNull()
    }
}
