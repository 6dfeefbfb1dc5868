package ru.dortavo.data

import android.graphics.Bitmap
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import ru.dortavo.configuration.proto.DatasetRow

@Entity
data class DataTutorial constructor(
        /*
        Индекс
        */
        @field:Id
        var id: Long = 0,

        /*
        Ссылка
        */
        var url: String? = null,

        /*
        Ссылка на ISVOD
        */
        var content_url: String? = null,

        /*
        Интервал отображения обучающего кадра
        */
        var interval: Int? = 5,

        /*
        Изображение
        */
        var image: Bitmap? = null,

        /*
        Статус изображения
        */
        var imageStatus: Int = ImageStatusEnum.NONE.ordinal

) : BaseModel() {

    /**
     * Maps a dataset row by position: field 0 is url, 1 content_url, 2 interval. The image stays
     * null and imageStatus stays NONE.
     */
    constructor(pRow: DatasetRow) : this() {
        url = pRow.getFields(0)
        content_url = pRow.getFields(1)
        // toInt throws on non-numeric text and nothing here catches it, so one bad interval fails
        // the whole construction.
        interval = pRow.getFields(2).toInt()
    }

    companion object {

        const val DATASET_ID = 202L

    }

    /*
    ENUM с состоянием изображения
     */
    enum class ImageStatusEnum {
        /*
        Нет изображения
        */
        NONE,
        /*
        Изображение загружено
         */
        LOADED,
        /*
        Изображение получить не удалось
         */
        ERROR
    }

}
