/*
 * Holds the result of a promo registration step and fills itself in place from a list of strings
 * read by position. Each of the four fields is read by its own index, and each has its own
 * fallback when that entry is missing or malformed, so one bad entry does not block the others.
 */
package ru.dortavo.data.model

import java.util.Date

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.utils.UtilDate

data class DatasetRegisterPromoStep(var registered: String = "", var date: Date = Date(), var stepsSummary: Int = -1, var bonusType: BonusType = BonusType.NONE) : BaseModel() {

    /**
     * True only for the exact, case-sensitive value of REGISTERED; every other status constant
     * below gives false.
     */
    fun isRegistered() = registered.equals("registered")

    /**
     * Changes this instance and returns it for chaining; for example ["registered", d, "150", "2"]
     * yields registered status, 150 steps and TRAFFIC.
     */
    fun parse(list: List<String>): DatasetRegisterPromoStep {
        bonusType = try {
            convertToEntityProperty(list[FIELD_BONUS_TYPE])
        } catch (ex: Exception) {
            BonusType.NONE
        }
        stepsSummary = try {
            list[FIELD_STEPS_SUMMARY].toInt()
        } catch (ex: Exception) {
            // A non-numeric entry or a list that is too short gives 0 here, not the constructor
            // default of -1.
            0
        }
        date = try {
            UtilDate.getDateForWidget(list[FIELD_REGISTERED_DATE])
        } catch (ex: Exception) {
            Date()
        }
        registered = try {
            list[FIELD_IS_REGISTERED]
        } catch (ex: Exception) {
            ""
        }
        return this
    }

    private fun convertToEntityProperty(item: String): BonusType {
        // Only "1" and "2" are mapped; any other text, blank included, gives NONE.
        return when (item) {
            "1" -> BonusType.MINUTES
            "2" -> BonusType.TRAFFIC
            else -> BonusType.NONE
        }
    }

    companion object {
        const val REGISTERED = "registered"
        const val MSISDN_ALREADY_REGISTERED = "msisdn_already registered"
        const val DEVICE_ALREADY_REGISTERED = "device already registered"
        const val FINANCIAL_BLOCKED = "financial_blocked"
        const val TARIFF_NOT_SUPPORTED = "tarif_not_supported"
        const val NOT_REGISTERED = "not registered"
        const val CANCEL = "cancel"
        private const val FIELD_IS_REGISTERED = 0
        private const val FIELD_REGISTERED_DATE = 1
        private const val FIELD_STEPS_SUMMARY = 2
        private const val FIELD_BONUS_TYPE = 3
    }

}
