/*
 * Holds the fields for creating an auto payment, each constructor property tagged with a DataSetId
 * index from 0 to 10 in declaration order. Only cardId, typeId, dateFrom and the two notification
 * strings must be passed; those two strings have no default but may still be null.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class PostAutoPaymentCreate(
        @DataSetId(id = 0)
        val cardId: String,
        @DataSetId(id = 1)
        val typeId: Int,
        @DataSetId(id = 2)
        val amount: Double? = null,
        @DataSetId(id = 3)
        val balanceLimit: Double? = null,
        @DataSetId(id = 4)
        val dateFrom: Long,
        @DataSetId(id = 5)
        val dateTo: Long? = null,
        @DataSetId(id = 6)
        val period: Int? = null,
        @DataSetId(id = 7)
        val scheduleType: Int? = null,
        @DataSetId(id = 8)
        val title: String? = null,
        @DataSetId(id = 9)
        val notificationSms: String?,
        @DataSetId(id = 10)
        val notificationEmail: String?

) : BaseModel() {

    /**
     * Being const, the value can be used in annotations and when branches.
     */
    companion object {
        const val POST_CREATE_AUTOPAYMENT = 235
    }

}
