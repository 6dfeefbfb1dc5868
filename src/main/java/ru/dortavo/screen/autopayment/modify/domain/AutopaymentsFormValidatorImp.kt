/*
 * Checks an autopayment edit form field by field and returns a verdict per field: VALID, EMPTY,
 * WRONG_FORMAT, EXPIRED_DELAY or LESS. validate picks the fields to check from the payment type,
 * and for scheduled payments from the scheduler type. Null inputs become empty strings, so each
 * handler treats null and blank alike. Amount and day limits come from the settings cache. Dates
 * and times become epoch seconds in the default time zone. The optional form lets an unchanged
 * saved start pass.
 */
package ru.dortavo.screen.autopayment.modify.domain

import java.util.Calendar
import java.util.concurrent.TimeUnit
import ru.dortavo.core.utils.isEmailValid
import ru.dortavo.screen.autopayment.IAutoPaymentsSettingsCache
import ru.dortavo.screen.autopayment.main.model.AutoPaymentFormValidationSettings
import ru.dortavo.screen.autopayment.main.model.EnumAutoPaymentType
import ru.dortavo.screen.autopayment.modify.models.AutopaymentForm
import ru.dortavo.screen.autopayment.modify.models.AutopaymentSchedulerTypes
import ru.dortavo.utils.isValidPhone

class AutopaymentsFormValidatorImp(
    private val cache: IAutoPaymentsSettingsCache,
) : AutopaymentsFormValidator {

    /**
     * Read from the cache on every access rather than stored, so each validation uses the limits
     * the cache holds at that moment.
     */
    private val settings: AutoPaymentFormValidationSettings get() = cache.formsSettings

    /**
     * Fields a branch does not pass keep the defaults of AutopaymentValidationResult. form is only
     * compared against the entered start date and time, never validated itself.
     */
    override fun validate(
        state: EnumAutoPaymentType,
        types: AutopaymentSchedulerTypes?,
        data: AutopaymentForm,
        form: AutopaymentForm?,
    ): AutopaymentValidationResult {
        return when (state) {
            EnumAutoPaymentType.SCHEDULED -> validateByScheduler(types, data, form)
            EnumAutoPaymentType.BY_BALANCE -> AutopaymentValidationResult(
                sum = handleSum(data.sum.orEmpty()),
                balanceLimit = handleBalanceLimitSum(data.balanceLimit.orEmpty()),
                dateStart = handleDateStart(data.dateStart.orEmpty(), data.timeStart.orEmpty(), form),
                timeStart = handleTimeStart(data.dateStart.orEmpty(), data.timeStart.orEmpty(), form),
                dateTo = handleDateEnd(data.dateStart.orEmpty(), data.timeStart.orEmpty(), data.dateEnd.orEmpty(), data.timeEnd.orEmpty()),
                timeTo = handleTimeEnd(data.dateStart.orEmpty(), data.timeStart.orEmpty(), data.dateEnd.orEmpty(), data.timeEnd.orEmpty()),
                phone = handlePhone(data.phone.orEmpty()),
                email = handleEmail(data.email.orEmpty())
            )
            // Invoice payments check only the start and the contacts. Sum and end are not checked.
            EnumAutoPaymentType.BY_INVOICE -> AutopaymentValidationResult(
                dateStart = handleDateStart(data.dateStart.orEmpty(), data.timeStart.orEmpty(), form),
                timeStart = handleTimeStart(data.dateStart.orEmpty(), data.timeStart.orEmpty(), form),
                phone = handlePhone(data.phone.orEmpty()),
                email = handleEmail(data.email.orEmpty())
            )
        }
    }

    private fun validateByScheduler(
        types: AutopaymentSchedulerTypes?,
        data: AutopaymentForm,
        form: AutopaymentForm?,
    ): AutopaymentValidationResult {
        return when (types) {
            // With no scheduler type chosen, nothing is checked.
            null -> AutopaymentValidationResult()
            AutopaymentSchedulerTypes.EVERY_DAY,
            AutopaymentSchedulerTypes.EVERY_WEEK,
            AutopaymentSchedulerTypes.EVERY_MONTH -> AutopaymentValidationResult(
                sum = handleSum(data.sum.orEmpty()),
                dateStart = handleDateStart(data.dateStart.orEmpty(), data.timeStart.orEmpty(), form),
                timeStart = handleTimeStart(data.dateStart.orEmpty(), data.timeStart.orEmpty(), form),
                dateTo = handleDateEnd(data.dateStart.orEmpty(), data.timeStart.orEmpty(), data.dateEnd.orEmpty(), data.timeEnd.orEmpty()),
                timeTo = handleTimeEnd(data.dateStart.orEmpty(), data.timeStart.orEmpty(), data.dateEnd.orEmpty(), data.timeEnd.orEmpty()),
                phone = handlePhone(data.phone.orEmpty()),
                email = handleEmail(data.email.orEmpty())
            )
            // The unchanged-start test here compares chosenPaymentDate and chosenPaymentTime
            // against form's dateStart and timeStart.
            AutopaymentSchedulerTypes.CHOSEN_DATE -> AutopaymentValidationResult(
                sum = handleSum(data.sum.orEmpty()),
                chosenDateStart = handleChosenDate(data.chosenPaymentDate.orEmpty(), data.chosenPaymentTime.orEmpty(), form),
                chosenTimeStart = handleChosenTime(data.chosenPaymentDate.orEmpty(), data.chosenPaymentTime.orEmpty(), form),
                phone = handlePhone(data.phone.orEmpty()),
                email = handleEmail(data.email.orEmpty())
            )
            AutopaymentSchedulerTypes.ONE_TIME -> AutopaymentValidationResult(
                sum = handleSum(data.sum.orEmpty()),
                daysBeforeNextPayment = handleDaysBeforePayment(data.daysBeforeNextPayment),
                dateStart = handleDateStart(data.dateStart.orEmpty(), data.timeStart.orEmpty(), form),
                timeStart = handleTimeStart(data.dateStart.orEmpty(), data.timeStart.orEmpty(), form),
                dateTo = handleDateEnd(data.dateStart.orEmpty(), data.timeStart.orEmpty(), data.dateEnd.orEmpty(), data.timeEnd.orEmpty()),
                timeTo = handleTimeEnd(data.dateStart.orEmpty(), data.timeStart.orEmpty(), data.dateEnd.orEmpty(), data.timeEnd.orEmpty()),
                phone = handlePhone(data.phone.orEmpty()),
                email = handleEmail(data.email.orEmpty())
            )
        }
    }

    /**
     * Null means left empty. Bounds are inclusive: with minDays 1 and maxDays 10, both 1 and 10
     * are VALID, while 0 and 11 are WRONG_FORMAT.
     */
    private fun handleDaysBeforePayment(days: Int?): AutopaymentValidationItemResult {
        return when {
            days == null -> AutopaymentValidationItemResult.EMPTY
            days < settings.minDays || days > settings.maxDays -> AutopaymentValidationItemResult.WRONG_FORMAT
            else -> AutopaymentValidationItemResult.VALID
        }
    }

    private fun handleChosenDate(
        date: String,
        time: String,
        form: AutopaymentForm?,
    ): AutopaymentValidationItemResult {
        // Today at 00:00:00 local time. The leftover milliseconds vanish in the conversion to
        // seconds, so this compares with a parsed date at day precision.
        val now = Calendar.getInstance().clearTime().time.time
        val nowSeconds = TimeUnit.MILLISECONDS.toSeconds(now)
        // True when the form holds a non-blank start equal to both entered values, so an untouched
        // saved start passes even if it now lies in the past.
        val isStartDataNotChange = !form?.dateStart.isNullOrBlank() && form?.dateStart == date &&
                !form?.timeStart.isNullOrBlank() && form?.timeStart == time
        return when {
            isStartDataNotChange -> AutopaymentValidationItemResult.VALID
            date.isBlank() -> AutopaymentValidationItemResult.EMPTY
            // Strict comparison at day precision: a date of today passes, and only earlier days
            // are EXPIRED_DELAY.
            getParsedDateTimeInSeconds(date, "") < nowSeconds -> AutopaymentValidationItemResult.EXPIRED_DELAY
            else -> AutopaymentValidationItemResult.VALID
        }
    }

    private fun handleChosenTime(
        date: String,
        time: String,
        form: AutopaymentForm?,
    ): AutopaymentValidationItemResult {
        val now = Calendar.getInstance()
            .apply { set(Calendar.SECOND, 0) }
            .time.time
        val nowSeconds = TimeUnit.MILLISECONDS.toSeconds(now)
        val isStartDataNotChange = !form?.dateStart.isNullOrBlank() && form?.dateStart == date &&
                !form?.timeStart.isNullOrBlank() && form?.timeStart == time
        return when {
            isStartDataNotChange -> AutopaymentValidationItemResult.VALID
            time.isBlank() -> AutopaymentValidationItemResult.EMPTY
            // Uses <=, so a time in the current minute already counts as expired, while
            // handleTimeStart uses < and accepts it.
            getParsedDateTimeInSeconds(date, time) <= nowSeconds -> AutopaymentValidationItemResult.EXPIRED_DELAY
            else -> AutopaymentValidationItemResult.VALID
        }
    }

    private fun handleBalanceLimitSum(limit: String): AutopaymentValidationItemResult {
        return when {
            // Zero is allowed; unparseable or negative values are rejected. No upper bound comes
            // from settings.
            limit.isBlank() -> AutopaymentValidationItemResult.EMPTY
            // toFloatOrNull returns null for text such as a comma decimal, which is WRONG_FORMAT
            // like a negative value.
            limit.toFloatOrNull().let { it == null || it < 0f } -> AutopaymentValidationItemResult.WRONG_FORMAT
            else -> AutopaymentValidationItemResult.VALID
        }
    }

    /**
     * Email is optional: blank passes, otherwise isEmailValid decides.
     */
    private fun handleEmail(email: String): AutopaymentValidationItemResult {
        return if (email.isBlank() || email.isEmailValid()) {
            AutopaymentValidationItemResult.VALID
        } else {
            AutopaymentValidationItemResult.WRONG_FORMAT
        }
    }

    /**
     * Phone is optional: blank passes, otherwise isValidPhone decides.
     */
    private fun handlePhone(phone: String): AutopaymentValidationItemResult {
        return if (phone.isBlank() || phone.isValidPhone()) {
            AutopaymentValidationItemResult.VALID
        } else {
            AutopaymentValidationItemResult.WRONG_FORMAT
        }
    }

    private fun handleSum(sum: String): AutopaymentValidationItemResult {
        // Parsed before the blank check but used only after it, so a blank sum yields EMPTY rather
        // than WRONG_FORMAT.
        val realSum = sum.toFloatOrNull()
        return when {
            sum.isBlank() -> AutopaymentValidationItemResult.EMPTY
            // Inclusive bounds: with minAmount 10 and maxAmount 1000, both 10 and 1000 pass, while
            // 9.99 and unparseable text are WRONG_FORMAT.
            realSum == null || realSum < settings.minAmount || realSum > settings.maxAmount -> AutopaymentValidationItemResult.WRONG_FORMAT
            else -> AutopaymentValidationItemResult.VALID
        }
    }


    private fun handleDateStart(
        date: String,
        time: String,
        form: AutopaymentForm?,
    ): AutopaymentValidationItemResult {
        val now = Calendar.getInstance().clearTime().time.time
        val nowSeconds = TimeUnit.MILLISECONDS.toSeconds(now)
        val isStartDataNotChange = !form?.dateStart.isNullOrBlank() && form?.dateStart == date &&
                !form?.timeStart.isNullOrBlank() && form?.timeStart == time
        return when {
            isStartDataNotChange -> AutopaymentValidationItemResult.VALID
            date.isBlank() -> AutopaymentValidationItemResult.EMPTY
            // A start date of today passes. A start before today is EXPIRED_DELAY.
            getParsedDateTimeInSeconds(date, "") < nowSeconds -> AutopaymentValidationItemResult.EXPIRED_DELAY
            else -> AutopaymentValidationItemResult.VALID
        }
    }

    private fun handleTimeStart(
        date: String,
        time: String,
        form: AutopaymentForm?,
    ): AutopaymentValidationItemResult {
        // Seconds are zeroed so that now sits at minute precision, like the parsed HH:mm time.
        val now = Calendar.getInstance()
            .apply { set(Calendar.SECOND, 0) }
            .time.time
        val nowSeconds = TimeUnit.MILLISECONDS.toSeconds(now)
        val isStartDataNotChange = !form?.dateStart.isNullOrBlank() && form?.dateStart == date &&
                !form?.timeStart.isNullOrBlank() && form?.timeStart == time
        return when {
            isStartDataNotChange -> AutopaymentValidationItemResult.VALID
            time.isBlank() -> AutopaymentValidationItemResult.EMPTY
            // With a blank date, a filled time is VALID here, and handleDateStart reports the date
            // as EMPTY. The comparison is strict, so the current minute passes.
            date.isNotBlank() && getParsedDateTimeInSeconds(date, time) < nowSeconds -> AutopaymentValidationItemResult.EXPIRED_DELAY
            else -> AutopaymentValidationItemResult.VALID
        }
    }

    /**
     * End fields work as a pair: both blank is VALID, and one filled without the other is EMPTY on
     * the missing side.
     */
    private fun handleDateEnd(
        dateStart: String,
        timeStart: String,
        dateEnd: String,
        timeEnd: String,
    ): AutopaymentValidationItemResult {
        return when {
            timeEnd.isNotBlank() && dateEnd.isBlank() -> AutopaymentValidationItemResult.EMPTY
            dateEnd.isNotBlank() && !dateEnd.isValidDate() -> AutopaymentValidationItemResult.WRONG_FORMAT
            // Runs only when all four fields are filled and compares dates alone. An end on the
            // start day passes here even with an earlier time, which handleTimeEnd catches.
            dateStart.isNotBlank() && timeStart.isNotBlank() && dateEnd.isNotBlank() && timeEnd.isNotBlank() -> {
                val startDate = getParsedDateTimeInSeconds(dateStart, "")
                val endDate = getParsedDateTimeInSeconds(dateEnd, "")
                // For example, a start on the 10th and an end on the 9th of the same month give
                // LESS.
                if (startDate > endDate) AutopaymentValidationItemResult.LESS else AutopaymentValidationItemResult.VALID
            }
            else -> AutopaymentValidationItemResult.VALID
        }
    }

    private fun handleTimeEnd(
        dateStart: String,
        timeStart: String,
        dateEnd: String,
        timeEnd: String,
    ): AutopaymentValidationItemResult {
        return when {
            dateEnd.isNotBlank() && timeEnd.isBlank() -> AutopaymentValidationItemResult.EMPTY
            // Only the time's shape is checked here. The end date's shape is checked by
            // handleDateEnd.
            timeEnd.isNotBlank() && !timeEnd.isValidTime() -> AutopaymentValidationItemResult.WRONG_FORMAT
            // Compares full date and time at minute precision. Equal values pass, while start
            // 10:30 and end 10:15 on the same day give LESS.
            dateStart.isNotBlank() && timeStart.isNotBlank() && dateEnd.isNotBlank() && timeEnd.isNotBlank() -> {
                val startDate = getParsedDateTimeInSeconds(dateStart, timeStart)
                val endDate = getParsedDateTimeInSeconds(dateEnd, timeEnd)
                if (startDate > endDate) AutopaymentValidationItemResult.LESS else AutopaymentValidationItemResult.VALID
            }
            else -> AutopaymentValidationItemResult.VALID
        }
    }

    private fun String.isValidDate(): Boolean {
        // Accepts day 1–31 and month 1–12, each with an optional leading zero, and years
        // 1900–2199. The day range does not depend on the month.
        val regex = Regex("^(3[01]|[12][0-9]|0?[1-9])\\.(1[012]|0?[1-9])\\.((?:19|20|21)\\d{2})\$")
        return regex.matches(this)
    }

    private fun String.isValidTime(): Boolean {
        // Accepts 24-hour HH:mm, with a two-digit hour from 00 to 23 and minutes from 00 to 59.
        val regex = Regex("^(0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]\$")
        return regex.matches(this)
    }

    /**
     * Mutates and returns the same calendar. Milliseconds are left as they are.
     */
    private fun Calendar.clearTime(): Calendar {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        return this
    }

    companion object

}
