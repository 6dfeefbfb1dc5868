/*
 * Builds an ordered list of strings from a model's own non-static fields by reflection. fieldList
 * puts each DataSetId field's value at the position given by its id, writes Booleans as "1" or "0"
 * and nulls as empty strings, and throws when a field has neither Skip nor DataSetId.
 * notStaticFieldsQty gives the count that switches on the single-field shortcut.
 */
package ru.dortavo.components.model

import java.io.Serializable
import java.lang.reflect.Modifier

import ru.dortavo.components.model.annotation.DataSetId
import ru.dortavo.components.model.annotation.Skip

/**
 * Базовая модель - базовые функции
 */
open class BaseModel : Serializable {

    /**
     * Список полей, которые определены аннотацией DataSetId
     * Выдается в соответствии со значением поля id в аннотации
     */
    fun fieldList(): Iterable<String> {
        // Only fields declared by the runtime class itself are read, so fields declared in
        // superclasses are left out.
        val fields = javaClass.declaredFields

        if (fields.isEmpty()) return arrayListOf()

        // Keyed by DataSetId id, so two fields with the same id keep only the value that was put
        // last.
        val unsortedList: MutableMap<Int, String?> = hashMapOf()
        //number of non-static fields
        val nonstaticFieldsQty = notStaticFieldsQty()
        fields.forEach { field ->
            //skip static fields
            if (!Modifier.isStatic(field.modifiers)) {
                field.isAccessible = true

                //if model has only one non-static field
                if (nonstaticFieldsQty == 1) {
                    // With exactly one non-static field, its value is returned whatever its
                    // annotations are; for example, SynnapsJson(json = null) gives [""].
                    return arrayListOf(field[this]?.toString() ?: "")
                }

                //check field
                val dataSetIdAnnotation = field.getAnnotation(DataSetId::class.java)
                val skipAnnotation = field.getAnnotation(Skip::class.java)
                if (skipAnnotation == null && dataSetIdAnnotation == null) {
                    throw Exception("${javaClass.simpleName} fields must have Skip or DataSetId annotation, ${field.name} hasn't")
                }
                dataSetIdAnnotation?.let {
                    val fieldNumber = dataSetIdAnnotation.id
                    // For example, true becomes "1", false becomes "0" and null becomes "".
                    val value = if (field[this] is Boolean) if (field[this] as Boolean) "1" else "0" else field[this]?.toString() ?: ""
                    unsortedList[fieldNumber] = value
                }
            }
        }

        //fill list sorting data by field number
        val result: MutableList<String> = mutableListOf()
        // Sorting the ids closes any gaps, so ids 0, 2 and 5 give a three-element list with no
        // placeholders.
        unsortedList.keys.sorted().forEach { key ->
            unsortedList[key]?.let { result.add(it) }
        }

        return result
    }

    private fun notStaticFieldsQty(): Int {
        val fields = javaClass.declaredFields

        var counter = 0
        fields.forEach { field ->
            if (!Modifier.isStatic(field.modifiers)) counter++
        }

        return counter
    }

}
