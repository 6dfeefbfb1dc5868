/*
 * Carries data set 207 as four nullable strings, tagged with indexes 0 to 3 in declaration order.
 * Each starts as null, and sum is kept as text rather than a number.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

data class UnicefInfo(
        @DataSetId(0)
        var title: String? = null,
        @DataSetId(1)
        var description: String? = null,
        @DataSetId(2)
        var sum: String? = null,
        @DataSetId(3)
        var details: String? = null
) : BaseModel() {

    companion object {
        const val DATASET_ID = 207
    }
}
