/*
 * Describes an autopayment to save: card, type, start date and notification settings are required,
 * while amount, balance limit, period, end date and title may be null. Every property is tied by
 * DataSetId to positions 0 to 9.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class PostAutoPayment(
        @DataSetId(id = 0) val cardId: String,
        @DataSetId(id = 1) val typeId: Int,
        @DataSetId(id = 2) val amount: Double? = null,
        @DataSetId(id = 3) val balanceLimit: String? = null,
        @DataSetId(id = 4) val period: Int? = null,
        @DataSetId(id = 5) val dateFrom: String,
        @DataSetId(id = 6) val dateTo: String? = null,
        @DataSetId(id = 7) val title: String? = null,
        @DataSetId(id = 8) val notificationType: Int,
        @DataSetId(id = 9) val notificationValue: String
): BaseModel() {

    companion object {
        /**
         * Negative constant, unlike the positive DATASET_ID values of the other models.
         */
        const val POST_SAVE_AUTOPAYMENT = -1
    }
}
