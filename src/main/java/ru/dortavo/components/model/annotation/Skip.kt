package ru.dortavo.components.model.annotation

/**
 * Marks a model field that takes no part in dataset rows: ModelFactory leaves it as it is and
 * BaseModel.fieldList does not list it.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Skip
