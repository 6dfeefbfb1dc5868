/*
 * Has the same shape as PostRegisterPromoStep: one BonusType at index 0, defaulting to NONE, which
 * toPost turns into a one-item list.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class PostSetBonusPromoStep(bonusType: BonusType = BonusType.NONE) : BaseModel() {

    /**
     * This is a mutable var, so toPost uses whatever value it holds when called.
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
