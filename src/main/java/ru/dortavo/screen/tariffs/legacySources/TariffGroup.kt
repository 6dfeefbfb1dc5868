/*
 * Maps tariff group name keys to their localized title string resources.
 */
package ru.dortavo.screen.tariffs.legacySources

import androidx.annotation.StringRes

import by.mts.client.R

object TariffGroup {
    @StringRes
    fun getResByGroupName(groupName: String): Int {
        // Any key other than these five throws a plain Exception instead of returning a fallback,
        // so callers must pass only known keys or catch it.
        return when (groupName) {
            "data_tariffs_special" -> R.string.tariffs_group_special
            "data_tariffs_calls" -> R.string.tariffs_group_calls
            "data_tariffs_corporative" -> R.string.tariffs_group_corporative
            "data_tariffs_phones" -> R.string.tariffs_group_phones
            "data_tariffs_internet" -> R.string.tariffs_group_internet
            else -> throw Exception("unknown groupName $groupName")
        }
    }
}
