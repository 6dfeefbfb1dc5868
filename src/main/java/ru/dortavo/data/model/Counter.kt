package ru.dortavo.data.model

/**
 * <b>Предоставляет информацию о счетчиках</b>
 *
 * @param title     текст, который выведется в заголовке счетчика
 * @param value     значение, над счетчиком
 * @param percent   Отображаемый процент
 * @param unit      единицы измерения
 * @param type      тип счетчика
 * @param unlimited безлимитный счетчик или нет
 * @param icon      иконка счетчика
 * */
data class Counter(val title: String,
                   val value: String,
                   val percent: Int,
                   val unit: String,
                   val type: Int,
                   val unlimited: Boolean,
                   val icon: Int,
                   val id: Int)
