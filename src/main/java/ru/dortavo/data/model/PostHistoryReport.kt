/*
 * Every field has a default, so PostHistoryReport() builds with no arguments. The string fields
 * default to "0", and format is the only nullable one, at index 5.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class PostHistoryReport(
        @DataSetId(id = 0)
        val period: Int = 0,
        @DataSetId(id = 1)
        val email: String = "0",
        @DataSetId(id = 2)
        val from: String = "0",
        @DataSetId(id = 3)
        val to: String = "0",
        @DataSetId(id = 4)
        val type: Int = 0,
        @DataSetId(id = 5)
        val format: Int? = null

) : BaseModel() {
    /**
     * DATASET_ID is an Int here, while PostPromoVideo declares its own as a Long.
     */
    companion object {
        const val DATASET_ID = 110
    }
}
