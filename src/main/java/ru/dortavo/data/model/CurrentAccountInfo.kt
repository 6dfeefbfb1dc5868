/*
 * Carries the current account's contact, balance, credit and promised-payment fields as a
 * BaseModel, each tagged with a DataSetId index from 0 to 15.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

data class CurrentAccountInfo(
        @DataSetId(0) var phone: String? = null,
        @DataSetId(1) var name: String? = null,
        @DataSetId(2) var avatar: Int? = null,
        @DataSetId(3) var email: String? = null,
        @DataSetId(4) var hasOtherAccounts: String? = null,
        @DataSetId(5) var password: String? = null,
        @DataSetId(6) var balanceInfo: String? = null,
        @DataSetId(7) var hasInstallment: String? = null,
        @DataSetId(8) var state: Int? = null,
        @DataSetId(9) var hasCredit: Int? = null,
        @DataSetId(10) var balance: String? = null,
        @DataSetId(11) var balanceDate: String? = null,
        @DataSetId(12) var balanceTitle: String? = null,
        @DataSetId(13) var promisedPaymentTitle: String? = null,
        @DataSetId(14) var promisedPaymentValue: String = "",
        @DataSetId(15) var hasScoreLimit: Boolean = false
) : BaseModel() {

    /**
     * Turns a comma decimal separator into a dot before parsing, so "1,5" becomes 1.5 and gives
     * true; text that will not parse counts as 0, so "abc" or "-2" give false.
     */
    fun hasPromisedPayment(): Boolean {
        return if (promisedPaymentValue.isNotEmpty()){
            // Elvis binds tighter than >, so the null fallback 0f is what gets compared with zero.
            promisedPaymentValue.replace(",", ".").toFloatOrNull() ?: 0f > 0f
        } else {
            // The default empty string never counts as a promised payment.
            false
        }
    }

    companion object {
        const val DATASET_ID: Int = 179
    }
}
