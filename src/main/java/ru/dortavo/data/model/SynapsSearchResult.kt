/*
 * Holds one search result: id, title and description, tagged with DataSetId indexes 0, 1 and 2.
 */
package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

/**
 * All properties default to empty strings, so an instance can be built without arguments.
 */
class SynapsSearchResult(
    @field:DataSetId(id = 0) var id: String = "",
    @field:DataSetId(id = 1) var title: String = "",
    @field:DataSetId(id = 2) var description: String = ""
) : BaseModel()
