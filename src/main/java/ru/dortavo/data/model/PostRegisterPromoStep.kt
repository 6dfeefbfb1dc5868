/*
 * Wraps one mutable BonusType, defaulting to NONE, at DataSetId index FIELD_BONUS_TYPE. toPost
 * returns a one-element list made by convertBonusType.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class PostRegisterPromoStep(bonusType: BonusType = BonusType.NONE) : BaseModel() {

    /**
     * The constructor argument only seeds this var, so toPost reflects any later reassignment.
     */
    @DataSetId(FIELD_BONUS_TYPE)
    var bonusType: BonusType = bonusType

    fun toPost(): ArrayList<String> = ArrayList<String>().apply {
        add(bonusType.convertBonusType())
    }

    companion object {
        private const val FIELD_BONUS_TYPE = 0
    }

}
