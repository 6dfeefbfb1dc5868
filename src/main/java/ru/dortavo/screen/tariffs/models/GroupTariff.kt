/*
 * Groups a list of tariff records under a title and an ordering number.
 */
package ru.dortavo.screen.tariffs.models

import ru.dortavo.data.model.TariffJSON

data class GroupTariff(
    val title : String,
    val order : Int,
    val tariffs: List<TariffJSON>
)
