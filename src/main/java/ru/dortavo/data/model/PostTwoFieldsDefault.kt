/*
 * Works like the three-field model but keeps only value_1 and value_2, at indexes 0 and 1.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class PostTwoFieldsDefault(
        @DataSetId(id = 0)
        val value_1:String,
        @DataSetId(id = 1)
        val value_2: String

) : BaseModel()
