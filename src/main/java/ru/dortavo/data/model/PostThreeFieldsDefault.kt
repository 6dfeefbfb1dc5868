/*
 * Generic model holding three required Strings at DataSetId indexes 0, 1 and 2, following
 * declaration order, with no defaults.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class PostThreeFieldsDefault(
        @DataSetId(id = 0)
        val value_1:String,
        @DataSetId(id = 1)
        val value_2: String,
        @DataSetId(id = 2)
        val value_3: String

) : BaseModel()
