/*
 * Loads one auto payment from the repository and prepares it in two forms: display data for the
 * details screen, and a prefilled AutopaymentForm that is kept for later use. getPaymentInfo first
 * sends the payment type and id to the repository, then fetches the current payment JSON and
 * parses it. The parsed result is stored in paymentFormData, and AutoPaymentDetails is returned
 * with its message placeholders filled in. getPaymentFormData returns null until a call to
 * getPaymentInfo has succeeded, and each later success overwrites it.
 */
package ru.dortavo.screen.autopayment.details

import io.reactivex.Single

import ru.dortavo.components.model.JsonException
import ru.dortavo.components.model.SynnapsJson
import ru.dortavo.components.utils.toDateFormatDMYDots
import ru.dortavo.components.utils.toDateFormatHM
import ru.dortavo.core.utils.toMilliFromSeconds
import ru.dortavo.data.model.json.JsonAutopaymentDetails
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.screen.autopayment.IAutoPaymentRepository
import ru.dortavo.screen.autopayment.details.model.AutoPaymentDetails
import ru.dortavo.screen.autopayment.main.model.EnumAutoPaymentType
import ru.dortavo.screen.autopayment.modify.models.AutopaymentForm
import ru.dortavo.screen.autopayment.modify.models.AutopaymentSchedulerTypes
import ru.dortavo.utils.Helper
import ru.dortavo.utils.Helper.toCompletableByResult
import ru.dortavo.utils.toPrintBySing

/** Реализация [IAutoPaymentDetailsInteractor] */
class AutoPaymentDetailsInteractor(
    private val repository: IAutoPaymentRepository,
    private val storage: IStorageProvider
) : IAutoPaymentDetailsInteractor {

    /**
     * This is set as a side effect inside getPaymentInfo's map, so it holds the most recently
     * loaded payment.
     */
    private var paymentFormData: AutopaymentForm? = null
    override fun getPaymentFormData(): AutopaymentForm? {
        return paymentFormData
    }

    fun setPaymentFormData(paymentFormData: AutopaymentForm?) {
        this.paymentFormData = paymentFormData
    }

    override fun getPaymentInfo(type: EnumAutoPaymentType, id: Int): Single<AutoPaymentDetails> {
        // andThen makes the data request wait until setting the params has completed. If setting
        // the params fails, the Single fails and no data is fetched.
        return repository.setPaymentParams(type.type.toString(), id.toString()).toCompletableByResult()
            .andThen(repository.getCurrentPaymentData())
            .map { responseEntity ->
                val jsonSequence = responseEntity.json ?: throw JsonException(responseEntity)
                val details: JsonAutopaymentDetails = try {
                    SynnapsJson.gson.fromJson(jsonSequence, JsonAutopaymentDetails::class.java)
                } catch (e: Exception) {
                    throw JsonException(responseEntity)
                }

                // dateFrom is in seconds. The converted value is reused for the start date and
                // time and for the chosen date and time.
                val autopaymentDate = details.dateFrom.toMilliFromSeconds()

                setPaymentFormData(
                    AutopaymentForm(
                        id = id,
                        sum = details.amount?.toString(),
                        title = details.title,
                        dateStart = autopaymentDate.toDateFormatDMYDots(),
                        timeStart = autopaymentDate.toDateFormatHM(),
                        dateEnd = details.dateTo?.toMilliFromSeconds()
                            ?.toDateFormatDMYDots(),
                        timeEnd = details.dateTo?.toMilliFromSeconds()?.toDateFormatHM(),
                        schedulerType = details.scheduleType?.toInt()?.let {
                            // A null scheduleType stays null, and any other value is looked up by
                            // its integer code.
                            AutopaymentSchedulerTypes.getByTypeCode(it)
                        },
                        chosenPaymentDate = autopaymentDate.toDateFormatDMYDots(),
                        chosenPaymentTime = autopaymentDate.toDateFormatHM(),
                        daysBeforeNextPayment = details.period,
                        balanceLimit = details.balanceLimit?.toString(),
                        email = details.notification.email,
                        phone = details.notification.sms
                    )
                )

                // The form is already stored at this point, so it is available before the caller
                // receives these details.
                AutoPaymentDetails(
                    title = details.title,
                    message = details.message.formatMessage(
                        date = autopaymentDate.toDateFormatDMYDots(),
                        time = autopaymentDate.toDateFormatHM(),
                        n = details.period?.toString().orEmpty(),
                        threshold = details.balanceLimit?.toPrintBySing(max = 2)
                            ?.replace(".", ",").orEmpty()
                    ),
                    type = type,
                    id = id,
                    amount = details.amount,
                    dateTo = details.dateTo,
                    cardBin = details.cardBin,
                    cardId = details.cardId,
                    phone = storage.phone
                )
            }
    }

    /**
     * Each placeholder is replaced literally and case-sensitively, for example "every <n> days"
     * with n = "3" becomes "every 3 days". Missing period or balance values become empty strings,
     * so their placeholders disappear.
     */
    private fun String.formatMessage(
        date: String,
        time: String,
        n: String,
        threshold: String
    ) = replace("<date>", date)
        .replace("<time>", time)
        .replace("<n>", n)
        .replace("<Threshold>", threshold)

    companion object
}
