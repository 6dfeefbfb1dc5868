/*
 * Loads payment history for a date period and exposes the quick-lock setting. Loading is two
 * repository calls in sequence: the period bounds are sent first, formatted as UTC strings, and
 * the transfer history is requested only after that call succeeds.
 */
package ru.dortavo.screen.paymenthistory

import io.reactivex.Single

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import ru.dortavo.components.utils.calendar.Period
import ru.dortavo.data.model.DataPaymentHistory
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.repository.ITransferHistoryRepository

class PaymentHistoryInteractor(
        private val repo: ITransferHistoryRepository,
        private val storage: IStorageProvider
) : IPaymentHistoryInteractor {

    override fun isNeedPinAfterRollUp() = storage.localSettingsQuickLock

    override fun getPaymentsByPeriod(period: Period): Single<List<DataPaymentHistory>> {
        // flatMap ignores the result of postPeriod and only orders the calls, so an error from
        // postPeriod ends the Single before getTransferHistory is called.
        return repo.postPeriod(period.from.toSynnapsDateFormatString(),
                period.to.toSynnapsDateFormatString())
                .flatMap {
                    repo.getTransferHistory()
                }
    }

    /**
     * Formats with millisecond precision and a literal Z suffix, always in UTC whatever the device
     * time zone.
     */
    private fun Date.toSynnapsDateFormatString() =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .format(this.time)
}
