package ru.dortavo.components.model

import android.util.Log

import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.math.BigDecimal

import kotlin.reflect.KClass

import ru.dortavo.components.model.annotation.AnnotationData
import ru.dortavo.components.model.annotation.getDataSetAnnotationValue
import ru.dortavo.core.utils.parseFloatWithCustomDivider

/**
 * Создает объекты моделей из строк датасета
 */
object ModelFactory {

    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    fun build(type: Type, pDatasetRow: List<String>): Any {
        // The type must have a public no-arg constructor and extend BaseModel, or this throws.
        return (type as Class<Any>).getConstructor().newInstance().apply {
            this as BaseModel
            fillFieldsData(this, pDatasetRow)
        }
    }

    @Throws(Exception::class)
    private fun fillFieldsData(model: BaseModel, datasetRow: List<String>): BaseModel {
        /************************ ПЕРЕБИРАЕМ ПОЛЯ ************************/
        model::class.java.declaredFields.forEach { field ->

            //skip static fields
            if (Modifier.isStatic(field.modifiers)) return@forEach


            /************************ ИЗВЛЕКАЕМ ЗНАЧЕНИЕ АННОТАЦИИ DataSetId ************************/
            val datasetAnnotation = field.annotations.getDataSetAnnotationValue()

            //if it has neither Skip nor DataSetId annotation
            if (datasetAnnotation == null) throw Exception("class ${model::class.java.simpleName}, field ${field.name}, has no actual annotations")

            //if it has a Skip annotation
            if (datasetAnnotation is AnnotationData.SkipIt) return@forEach

            //if it has a DataSetId annotation BUT its data is beyond datasetRow
            val fieldStrValue = try {
                // An id outside the row bounds leaves the field at its constructor default instead
                // of failing the build.
                datasetRow[(datasetAnnotation as AnnotationData.DatasetIdValue).id]
            } catch (e: Exception) {
                return@forEach
            }


            /************************ УСТАНАВЛИВАЕМ ПОЛЕ ************************/
            field.isAccessible = true

            // A conversion or set failure is only logged. An unparsable number yields null, and
            // setting null on a primitive field fails here, so the field keeps its default.
            try {
                val fieldType = field.type
                field.set(model, extractTypedValue(fieldType.kotlin, fieldStrValue))
            } catch (e: Exception) {
                Log.e(TAG, "${model::class.java.simpleName} set ${field.name} value $fieldStrValue error:", e)
            }
        }

        return model
    }


    /**
     * Преобразует значение в подходящий тип данных для последующей установки в поле
     *
     * ВНИМАНИЕ !!!!
     * Если новый тип данных реализован в полях модели - его надо добавить в 'when' этой функции
     *
     */
    private fun <T : Any> extractTypedValue(kc: KClass<T>, strValue: String?): Any? {
        if(strValue == null) return null

        //заместить нужным типом
        return when (kc) {
            String::class       -> strValue
            BigDecimal::class   -> strValue.toBigDecimalOrNull()
            // Only "true" (in any case) or "1" count as true. Any other text, including empty,
            // gives false.
            Boolean::class      -> strValue.equals("true",true) || strValue == "1"
            Double::class       -> strValue.toDoubleOrNull()
            // Falls back to a comma decimal separator, so both "1.5" and "1,5" are accepted.
            Float::class        -> strValue.toFloatOrNull() ?: strValue.parseFloatWithCustomDivider(',')
            Int::class          -> strValue.toIntOrNull()
            Short::class        -> strValue.toShortOrNull()
            Long::class         -> strValue.toLongOrNull()
            else                -> null
        }
    }

    private val TAG = ModelFactory::class.java.simpleName
}
