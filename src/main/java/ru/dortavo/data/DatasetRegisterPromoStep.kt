/*
 * Holds the user's promo registration status as an ObjectBox entity and fills it from a server
 * response given as a list of strings. parse reads four positional fields and returns the same
 * instance, so callers can chain it after construction. isRegistered then checks the stored status
 * string.
 */
package ru.dortavo.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Date
import ru.dortavo.data.converter.BonusTypeConverter
import ru.dortavo.utils.UtilDate

@Entity
data class DatasetRegisterPromoStep(

        @field:Id
        var id: Long = 0L,
        /**
         * Статус регистрации
         */
        var registered: String = "",
        /**
         * Дата последней регистрации
         */
        var date: Date = Date(),
        /**
         * Общее количество пройденных шагов
         */
        var stepsSummary: Int = -1,
        /**
         * Тип бонуса
         */
        var bonusType: BonusType = BonusType.NONE
) : BaseModel() {

    companion object {

        const val NOT_REGISTERED = "not registered"

        const val REGISTERED = "registered"

        const val DEVICE_ALREADY_REGISTERED = "device already registered"

        const val MSISDN_ALREADY_REGISTERED = "msisdn_already registered"

        const val TARIFF_NOT_SUPPORTED = "tarif_not_supported"

        const val FINANCIAL_BLOCKED = "financial_blocked"

        const val CANCEL = "cancel"

        /**
         * These are the positions in the response list: status at 0, registration date at 1, step
         * count at 2, bonus type at 3.
         */
        private const val FIELD_IS_REGISTERED = 0

        private const val FIELD_REGISTERED_DATE = 1

        private const val FIELD_STEPS_SUMMARY = 2

        private const val FIELD_BONUS_TYPE = 3

    }


    /**
     * Only an exact match counts, so every other status, including the rejection constants above,
     * reads as not registered.
     */
    fun isRegistered() = registered == REGISTERED

    /**
     * Получение информации о регистрации на акцию из ответа сервера
     */
    fun parse(list: List<String>): DatasetRegisterPromoStep {
        // Each field gets its own try, so a short or malformed list still keeps the fields that
        // did parse. For example, a two-element list ends with bonusType NONE and stepsSummary 0,
        // but it keeps the status and the date.
        bonusType = try {
            BonusTypeConverter().convertToEntityProperty(list[FIELD_BONUS_TYPE])
        } catch (e: Exception) {
            BonusType.NONE
        }
        // A parse failure gives 0 here, not the -1 that a fresh instance starts with.
        stepsSummary = try {
            list[FIELD_STEPS_SUMMARY].toInt()
        } catch (e: Exception) {
            0
        }
        // If the conversion throws, the date falls back to the current moment.
        date = try {
            UtilDate.getDateForWidget(list[FIELD_REGISTERED_DATE])
        } catch (e: Exception) {
            Date()
        }
        registered = try {
            list[FIELD_IS_REGISTERED]
        } catch (e: Exception) {
            ""
        }
        return this
    }
}
