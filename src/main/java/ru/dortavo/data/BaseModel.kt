/*
 * Base for row-backed models; both hooks do nothing by default.
 */
package ru.dortavo.data

import ru.dortavo.configuration.proto.DatasetRow

open class BaseModel
{
    open fun setFields(pDatasetRow : DatasetRow) {}
    open fun toPost() : ArrayList<String> {
        return arrayListOf()
    }
}
