/*
 * Maps a group key string to its string resource id; only the eight listed keys are accepted, and
 * any other name throws an Exception that includes the name.
 */
package ru.dortavo.screen.services.legacy

import by.mts.client.R

object ServicesGroup {

    fun getResByGroupName(groupName: String) = when(groupName) {
        "data_service_group_1" -> R.string.service_group_internet
        "data_service_group_2" -> R.string.service_group_minute
        "data_service_group_3" -> R.string.service_group_fun
        "data_service_group_4" -> R.string.service_group_options
        "data_service_group_5" -> R.string.service_group_roaming
        "data_service_group_6" -> R.string.service_group_finance
        "data_service_group_7" -> R.string.service_group_control_call
        "data_service_group_8" -> R.string.service_group_messages
        else -> throw Exception("unknown groupName $groupName")
    }

}
