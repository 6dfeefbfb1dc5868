/*
 * Generic model with one required String at DataSetId index 0.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class PostSingleFieldDefault(
        @DataSetId(id = 0)
        val value: String

) : BaseModel()
