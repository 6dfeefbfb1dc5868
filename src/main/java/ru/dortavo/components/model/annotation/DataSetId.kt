package ru.dortavo.components.model.annotation

/**
 * Marks a model field as column [id] of a dataset row. ModelFactory fills the field from that
 * column, and BaseModel.fieldList lists the field's value at that position.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class DataSetId(val id: Int)
