/*
 * Carries data set 185 as one nullable integer, isServiceUnavailable, tagged with index 0 and
 * starting at 0.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

data class TechnicalWorks(
        @DataSetId(0)
        var isServiceUnavailable: Int? = 0

) : BaseModel() {

    companion object {
        const val DATASET_ID = 185
    }
}
