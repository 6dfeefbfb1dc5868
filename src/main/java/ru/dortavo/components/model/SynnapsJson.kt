/*
 * Model with one json string at dataset position 0, plus one Gson instance shared through its
 * companion.
 */
package ru.dortavo.components.model

import com.google.gson.Gson

import ru.dortavo.components.model.annotation.DataSetId

/**
 * Модель, содержащая json строку
 */
data class SynnapsJson(
    @field:DataSetId(id = 0) val json: String? = null

) : BaseModel() {
    companion object {
        @JvmField
        val gson = Gson()
    }
}
