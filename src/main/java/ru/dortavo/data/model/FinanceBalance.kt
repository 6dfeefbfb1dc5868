/*
 * Carries the balance and the credit and payment details as a BaseModel whose properties are tied
 * by DataSetId to positions 0 through 8, with text fields defaulting to empty and the balance to
 * zero.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

/**
 * isCredit is its own position, so it is not derived from credit or creditSum.
 */
class FinanceBalance(
        @DataSetId(id = 0) var balance: Float = 0f,
        @DataSetId(id = 1) var credit: String = "",
        @DataSetId(id = 2) var creditSum: String = "",
        @DataSetId(id = 3) var creditExpiry: String = "",
        @DataSetId(id = 4) var creditSumText: String = "",
        @DataSetId(id = 5) var creditExpiryText: String = "",
        @DataSetId(id = 6) var isCredit: Boolean = false,
        @DataSetId(id = 7) var payment: String = "",
        @DataSetId(id = 8) var paymentDate: String = ""

): BaseModel() {

    companion object {
        const val DATASET_ID = 96
    }
}
