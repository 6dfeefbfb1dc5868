package ru.dortavo.components.model.annotation

/**
 * Ищет в массиве объектов аннотации из пакета ru.dortavo.components.model.annotation (@DataSetId, @Skip)
 * Возвращает их значение или NULL, если не найдено
 */
fun Array<Annotation>.getDataSetAnnotationValue(): AnnotationData? {
    // The first matching annotation wins. If a field has both, the array order decides which
    // applies.
    forEach {
        if (it is DataSetId) return AnnotationData.DatasetIdValue(it.id)
        if (it is Skip) return AnnotationData.SkipIt
    }

    return null
}
