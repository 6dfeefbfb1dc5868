/*
 * Converts a response body into a model of type T. The delegate first decodes the body, which must
 * yield a DatasetResponse, and then ModelFactory builds models from the dataset's rows. A List
 * target produces one element per row, while any other target is built from the first row alone.
 */
package ru.dortavo.configuration.converters

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter

import ru.dortavo.components.model.ModelFactory
import ru.dortavo.components.network.websocket.converters.ModelException
import ru.dortavo.configuration.proto.Dataset
import ru.dortavo.configuration.proto.DatasetResponse
import ru.dortavo.configuration.proto.DatasetRow

import timber.log.Timber

class EnvelopeConverter<T>(private val delegate: Converter<ResponseBody, *>, private val mType: Type) : Converter<ResponseBody, T> {

    @Throws(Exception::class)
    override fun convert(responseBody: ResponseBody): T {
        var result: T
        val apiResponse = delegate.convert(responseBody)
        val dataResponse = (apiResponse as? DatasetResponse) ?: throw ModelException("response is not DatasetResponse :(")
        val proto = dataResponse.dataset
        // For a parameterized List, the element type is the first type argument. Every row becomes
        // one element, so a dataset with no rows yields an empty list rather than an error.
        if (mType is ParameterizedType && mType.rawType === List::class.java) {
            val list = mutableListOf<Any>()
            proto.rowsList.forEach {
                val fields = it.fieldsList
                Timber.d("datasetId ${proto.datasetId}, mType $mType, row $fields")
                list.add(ModelFactory.build(mType.actualTypeArguments[0], fields))
            }
            result = list as T
        } else {
            // A non-list target needs at least one row, otherwise ModelException is thrown. Any
            // rows after the first are ignored.
            if (proto.rowsCount <= 0)
                Timber.e("datasetId ${proto.datasetId} has no rows").also { throw ModelException("datasetId ${proto.datasetId} has no rows") }
            result = ModelFactory.build(mType, getRowsAndLog(proto).fieldsList) as T
        }
        return result
    }

    private fun getRowsAndLog(proto: Dataset): DatasetRow {
        val row = proto.getRows(0)
        Timber.d("datasetId ${proto.datasetId}, mType $mType, row ${row.fieldsList}")
        return row
    }

    companion object {
        private const val TAG = "EnvelopeConverter"
    }
}
