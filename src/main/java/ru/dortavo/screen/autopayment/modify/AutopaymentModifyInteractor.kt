/*
 * Turns a filled auto-payment form into a create or update request and returns the repository call
 * as a Completable through toCompletableByResult. It also deletes payments and exposes the stored
 * phone and email. Whether a save creates or updates depends only on form.id being set. The two
 * request builders map the same fields in the same way, so a change to one should be mirrored in
 * the other.
 */
package ru.dortavo.screen.autopayment.modify

import io.reactivex.Completable

import ru.dortavo.core.utils.ifNotNullOrBlank
import ru.dortavo.data.model.PostAutoPaymentCreate
import ru.dortavo.data.model.PostAutoPaymentUpdate
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.screen.autopayment.IAutoPaymentRepository
import ru.dortavo.screen.autopayment.main.model.EnumAutoPaymentType
import ru.dortavo.screen.autopayment.modify.domain.getParsedDateTimeInSeconds
import ru.dortavo.screen.autopayment.modify.models.AutopaymentForm
import ru.dortavo.screen.autopayment.modify.models.AutopaymentSchedulerTypes
import ru.dortavo.utils.Helper.toCompletableByResult

class AutopaymentModifyInteractor(
    private val storage: IStorageProvider,
    private val repository: IAutoPaymentRepository
) : IAutopaymentModifyInteractor {

    /**
     * Both values are read from storage on every access.
     */
    override val phone: String get() = storage.phone
    override val email: String get() = storage.email


    /**
     * A non-null form id means an existing payment, which is sent as an update; otherwise a create
     * request is sent. contractId becomes the request's cardId as a string, e.g. 42 becomes "42".
     */
    override fun saveAutopayment(type: EnumAutoPaymentType, editData: AutopaymentForm, contractId: Int): Completable =
        if (editData.id != null) {
            getEditModel(type, contractId, editData).let {
                repository.saveAutopayment(it).toCompletableByResult()
            }
        } else {
            getNewModel(type, contractId, editData).let {
                repository.createAutopayment(it).toCompletableByResult()
            }
        }

    override fun deletePayment(id: Int, contractId: Int): Completable =
        repository.deletePayment(id, contractId).toCompletableByResult()

    /**
     * If dateStart is null, this throws while the request is being built. Because saveAutopayment
     * is an expression body, the exception escapes that call directly instead of arriving as a
     * Completable error. sum and balanceLimit become null when they are not valid numbers, e.g.
     * "12,5" gives null.
     */
    private fun getNewModel(type: EnumAutoPaymentType, contractId: Int, form: AutopaymentForm) =
        PostAutoPaymentCreate(
            cardId = contractId.toString(),
            typeId = type.type,
            amount = form.sum?.toDoubleOrNull(),
            balanceLimit = form.balanceLimit?.toDoubleOrNull(),
            dateFrom = form.dateStart
                ?.let { getParsedDateTimeInSeconds(it, form.timeStart.orEmpty()) } ?: throw Exception("dateFrom is not filled!"),
            dateTo = form.dateEnd?.ifNotNullOrBlank {
                // When no end time was chosen, an empty string is passed with the date.
                getParsedDateTimeInSeconds(it, form.timeEnd.orEmpty())
            },
            period = if (form.schedulerType?.typeCode == AutopaymentSchedulerTypes.ONE_TIME.typeCode) {
                form.daysBeforeNextPayment
            } else null,
            scheduleType = form.schedulerType?.typeCode,
            title = form.title,
            notificationSms = form.phone,
            notificationEmail = form.email
        )

    /**
     * Same mapping as getNewModel plus the id. form.id!! relies on saveAutopayment calling this
     * only after checking that id is non-null.
     */
    private fun getEditModel(type: EnumAutoPaymentType, contractId: Int, form: AutopaymentForm) =
        PostAutoPaymentUpdate(
            id = form.id!!,
            cardId = contractId.toString(),
            typeId = type.type,
            amount = form.sum?.toDoubleOrNull(),
            balanceLimit = form.balanceLimit?.toDoubleOrNull(),
            dateFrom = form.dateStart
                ?.let { getParsedDateTimeInSeconds(it, form.timeStart.orEmpty()) } ?: throw Exception("dateFrom is not filled!"),
            dateTo = form.dateEnd?.ifNotNullOrBlank {
                getParsedDateTimeInSeconds(it, form.timeEnd.orEmpty())
            },
            period = if (form.schedulerType?.typeCode == AutopaymentSchedulerTypes.ONE_TIME.typeCode) {
                form.daysBeforeNextPayment
            } else null,
            scheduleType = form.schedulerType?.typeCode,
            title = form.title,
            notificationSms = form.phone,
            notificationEmail = form.email
        )
}
