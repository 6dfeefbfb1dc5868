/*
 * Holds membership and bonus count like BonusInfo, under the same data set number 181.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class BonusOldInfo(@DataSetId(id = 0) var bonusProgramMember: Boolean = false,
                @DataSetId(id = 1) var bonusesCount: Int? = null): BaseModel() {

    companion object {
        const val DATASET_ID = 181
    }
}
