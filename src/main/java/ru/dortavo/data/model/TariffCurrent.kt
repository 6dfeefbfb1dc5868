package ru.dortavo.data.model

import ru.dortavo.components.model.BaseModel
import ru.dortavo.components.model.annotation.DataSetId

/**
 * Title, description and tariffId default to empty strings and are never null; the other fields
 * stay null until set. The visibility flags 14–17 are held as strings, not booleans. The DataSetId
 * index, not parameter order, decides which value a field takes.
 */
data class TariffCurrent(
    // 0 — Название тарифа
    @field:DataSetId(id = 0) var title: String = "",

    // 1 — Описание тарифа
    @field:DataSetId(id = 1) var description: String = "",

    // 2 — Иконка цены
    @field:DataSetId(id = 2) var priceIcon: String? = null,

    // 3 — Сумма оплаты
    @field:DataSetId(id = 3) var priceSum: String? = null,

    // 4 — Единицы измерения цены
    @field:DataSetId(id = 4) var priceUnit: String? = null,

    // 5 — Иконка интернета
    @field:DataSetId(id = 5) var internetIcon: String? = null,

    // 6 — Количество интернета
    @field:DataSetId(id = 6) var internetCount: String? = null,

    // 7 — Единицы измерения интернета
    @field:DataSetId(id = 7) var internetUnit: String? = null,

    // 8 — Иконка времени
    @field:DataSetId(id = 8) var timeIcon: String? = null,

    // 9 — Количество минут
    @field:DataSetId(id = 9) var timeCount: String? = null,

    // 10 — Единицы измерения времени
    @field:DataSetId(id = 10) var timeUnit: String? = null,

    // 11 — Иконка смс
    @field:DataSetId(id = 11) var smsIcon: String? = null,

    // 12 — Количество смс
    @field:DataSetId(id = 12) var smsCount: String? = null,

    // 13 — Единицы измерения смс
    @field:DataSetId(id = 13) var smsUnit: String? = null,

    // 14 — Видимость отображения цены
    @field:DataSetId(id = 14) var priceVisible: String? = null,

    // 15 — Видимость отображения интернета
    @field:DataSetId(id = 15) var internetVisible: String? = null,

    // 16 — Видимость отображения времени
    @field:DataSetId(id = 16) var timeVisible: String? = null,

    // 17 — Видимость отображения смс
    @field:DataSetId(id = 17) var smsVisible: String? = null,

    // 18 — ID тарифа
    @field:DataSetId(id = 18) var tariffId: String = ""
) : BaseModel() {
    companion object {
        /**
         * This id names the whole data set and is separate from the per-field indices 0–18.
         */
        const val DATASET_ID = 21
    }
}
