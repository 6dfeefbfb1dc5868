/*
 * Holds bonus program membership, which defaults to false, and a nullable bonus count, under data
 * set number 181.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class BonusInfo(@DataSetId(id = 0)
                var isBonusProgramMember: Boolean = false,
                @DataSetId(id = 1)
                var bonusesCount: Int? = null) : BaseModel() {

    companion object {
        const val DATASET_ID = 181
    }
}
