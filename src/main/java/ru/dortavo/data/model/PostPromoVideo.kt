/*
 * Holds one nullable id, set after construction and listed by toPost.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class PostPromoVideo : BaseModel() {

    companion object {
        const val DATASET_ID = 201L
    }

    @DataSetId(id = 0)
    var id: Long? = null

    /**
     * Kotlin's toString on a null Long gives "null", so an unset id is added as that text.
     */
    fun toPost(): ArrayList<String> = ArrayList<String>().apply {
        add(id.toString())
    }

}
