/*
 * Declares one conversion from payment history records to the TransferHistoryViewModel a screen
 * displays.
 */
package ru.dortavo.screen.paymenthistory.adapter

import ru.dortavo.data.model.DataPaymentHistory

interface ITransferHistoryConverterUseCase {
    fun convertToCompositeList(list: List<DataPaymentHistory>): TransferHistoryViewModel
}
