/*
 * Holds whether the account is in the bonus program and its bonus count, as a BaseModel whose
 * fields carry DataSetId indexes 0 and 1.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId
import ru.dortavo.components.model.annotation.Skip

data class CurrentAccountBonus(
        @DataSetId(0)
        @Skip
        var isBonusProgramMember: Boolean = false,
        @DataSetId(1)
        var bonusesCount: Int? = null
) : BaseModel() {

    companion object {
        const val DATASET_ID: Int = 181
    }

}
