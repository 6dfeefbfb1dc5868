/*
 * Outcome of reading a field's dataset annotation: skip the field or read the column at id.
 */
package ru.dortavo.components.model.annotation

/**
 * Параметры dataset аннотаций
 */
sealed class AnnotationData {
    object SkipIt : AnnotationData()
    class DatasetIdValue(val id: Int) : AnnotationData()
}
