/*
 * Holds one mutable phone String at index 0; its default allows no-argument construction.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

class PostWidgetGetAvailableCounters(@DataSetId(id = 0) var phone: String = "") : BaseModel()
