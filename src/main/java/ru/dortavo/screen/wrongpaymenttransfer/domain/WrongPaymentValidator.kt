/*
 * Checks each form field on its own and packs the five outcomes into a ValidationResult. No check
 * stops early, so every field always gets a result the view can mark.
 */
package ru.dortavo.screen.wrongpaymenttransfer.domain

import java.util.Date
import ru.dortavo.screen.wrongpaymenttransfer.data.InputFieldsData
import ru.dortavo.screen.wrongpaymenttransfer.data.JsonWrongPaymentSettings
import ru.dortavo.screen.wrongpaymenttransfer.data.ValidationItemResult
import ru.dortavo.screen.wrongpaymenttransfer.data.ValidationResult

object WrongPaymentValidator : IWrongPaymentValidator {

    override fun validate(data: InputFieldsData, date: Long?, settings: JsonWrongPaymentSettings) : ValidationResult {
        val dateResult = handleDate(date)
        val amountResult = handleAmount(data.amount, settings.minAmount, settings.maxAmount)
        val phoneRight = handlePhone(data.phoneRight)
        val phoneWrong = handlePhone(data.phoneWrong)
        val document = handleDocument(data.document)

        return ValidationResult(phoneWrong, phoneRight, dateResult, document, amountResult)
    }

    /**
     * Only a zero-length string fails, so a document made only of spaces counts as VALID.
     */
    private fun handleDocument(document : String) : ValidationItemResult {
        return when {
            document.isEmpty() -> {
                ValidationItemResult.EMPTY
            }
            else -> ValidationItemResult.VALID
        }
    }

    /**
     * A length of 3 or less counts as EMPTY, exactly 12 as VALID and any other length as
     * NOT_VALID; for example, 11 characters give NOT_VALID.
     */
    private fun handlePhone(phone : String) : ValidationItemResult {
        return when {
            phone.length <= 3 -> {
                ValidationItemResult.EMPTY
            }
            phone.length == 12 -> {
                ValidationItemResult.VALID
            }
            else -> ValidationItemResult.NOT_VALID
        }
    }

    /**
     * A negative amount is reported as EMPTY. Otherwise both bounds are inclusive: with bounds of
     * 10 and 500, both 10 and 500 pass and 9.5 fails.
     */
    private fun handleAmount(source: Float, minAmount : Float, maxAmount : Float) : ValidationItemResult {
        return when {
            source < 0 -> ValidationItemResult.EMPTY
            source < minAmount -> ValidationItemResult.NOT_VALID
            source > maxAmount -> ValidationItemResult.NOT_VALID
            else -> ValidationItemResult.VALID
        }
    }

    /**
     * Null gives EMPTY, and any moment later than the current system clock gives NOT_VALID.
     */
    private fun handleDate(date: Long?) : ValidationItemResult {
        return when {
            date == null -> {
                ValidationItemResult.EMPTY
            }
            date > Date().time -> ValidationItemResult.NOT_VALID
            else -> ValidationItemResult.VALID
        }
    }
}
