/*
 * Holds the same fields as PostAutoPaymentCreate with an Int id placed first, so every DataSetId
 * index here runs 0 to 11. Required arguments and defaults match the create model, plus id.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

/**
 * Each shared field sits one index higher than in PostAutoPaymentCreate; for example, cardId is 1
 * here and 0 there.
 */
class PostAutoPaymentUpdate(
        @DataSetId(id = 0)
        val id: Int,
        @DataSetId(id = 1)
        val cardId: String,
        @DataSetId(id = 2)
        val typeId: Int,
        @DataSetId(id = 3)
        val amount: Double? = null,
        @DataSetId(id = 4)
        val balanceLimit: Double? = null,
        @DataSetId(id = 5)
        val dateFrom: Long,
        @DataSetId(id = 6)
        val dateTo: Long? = null,
        @DataSetId(id = 7)
        val period: Int? = null,
        @DataSetId(id = 8)
        val scheduleType: Int? = null,
        @DataSetId(id = 9)
        val title: String? = null,
        @DataSetId(id = 10)
        val notificationSms: String?,
        @DataSetId(id = 11)
        val notificationEmail: String?
)
    : BaseModel() {

    companion object {
    const val POST_SAVE_AUTOPAYMENT = 237
    }

}
