/*
 * Generic model with five DataSetId slots, 0 to 4. Period defaults to 5 and email has a default,
 * so only from, to and type are required.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class PostFiveFieldsDefault(
        @DataSetId(id = 0)
        val period: Int = 5,
        @DataSetId(id = 1)
        val email: String = "",
        @DataSetId(id = 2)
        val from: String,
        @DataSetId(id = 3)
        val to: String,
        @DataSetId(id = 4)
        val type: Int

) : BaseModel()
