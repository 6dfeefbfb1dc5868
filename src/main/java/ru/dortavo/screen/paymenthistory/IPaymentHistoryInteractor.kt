/*
 * Contract for loading payment history for a chosen period and reporting whether a PIN check
 * applies.
 */
package ru.dortavo.screen.paymenthistory

import io.reactivex.Single
import ru.dortavo.components.utils.calendar.Period
import ru.dortavo.data.model.DataPaymentHistory

interface IPaymentHistoryInteractor {

    fun isNeedPinAfterRollUp(): Boolean

    fun getPaymentsByPeriod(period: Period): Single<List<DataPaymentHistory>>
}
