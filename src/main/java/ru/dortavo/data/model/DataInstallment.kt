/*
 * Holds one installment record: account, debt, payment, payment date and end date as nullable
 * strings tagged with DataSetId indexes 0 to 4, plus a Long DATASET_ID.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

data class DataInstallment(
    @DataSetId(id = 0)
    var account: String? = null,

    @DataSetId(id = 1)
    var debt: String? = null,

    @DataSetId(id = 2)
    var pay: String? = null,

    @DataSetId(id = 3)
    var pay_date: String? = null,

    @DataSetId(id = 4)
    var end_date: String? = null,
) : BaseModel() {

    companion object {
        const val DATASET_ID = 76L
    }
}
