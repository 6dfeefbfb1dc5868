package ru.dortavo.data.model

/**
 * Модель данных для работы с обработчиком полученных данных из бэкенда.
 * Позволяет обрабатывать информацию получаемую по JSON.
 */
class JsonScoring(val amount: String = "",
                  val title: String? = null,
                  val icons: Array<String>? = null,
                  val url: String? = null) {
    /**
     * amount is declared non-null with an empty default, unlike title, icons and url.
     */
    companion object {
        const val DATASET_ID = 219
    }
}
