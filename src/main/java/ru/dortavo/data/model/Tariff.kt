package ru.dortavo.data.model

/**
 * Модель тарифа
 */
data class Tariff(
    val id: Int,
    val title: String,
    val desc: String,
    val group: String,
    val params: MutableList<PriceService>,
    val mine: Boolean = false  // Текущий тариф
)
