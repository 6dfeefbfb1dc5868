/*
 * Holds five required Strings tagged 0 to 4. The ids set each index, not the declaration order:
 * amount is declared third yet carries 3, while document, declared fourth, carries 2.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class PostWrongPayment(@DataSetId(id = 0)
                       val postWrong: String,
                       @DataSetId(id = 1)
                       val postRight: String,
                       @DataSetId(id = 3)
                       val amount: String,
                       @DataSetId(id = 2)
                       val document:String,
                       @DataSetId(id = 4)
                       val time: String) : BaseModel()
