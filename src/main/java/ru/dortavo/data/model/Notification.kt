/*
 * Data class for a message with a title, a text and two button captions; each is nullable and tied
 * by DataSetId to positions 0 to 3.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

/**
 * Основной класс для представления сущности информационного сообщения.
 */
data class Notification(
        @DataSetId(id = 0) var title: String? = null,
        @DataSetId(id = 1) var text: String? = null,
        @DataSetId(id = 2) var buttonYesTitle: String? = null,
        @DataSetId(id = 3) var buttonNoTitle: String? = null) : BaseModel() {

    companion object {
        const val DATASET_ID = 74
    }
}
