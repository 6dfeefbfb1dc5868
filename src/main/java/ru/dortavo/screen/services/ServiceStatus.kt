/*
 * Lists the states a service toggle can take, pairing each with a numeric id and the drawable
 * shown for it.
 */
package ru.dortavo.screen.services

import by.mts.client.R

enum class ServiceStatus(val id: Int, val drawableRes: Int) {
    OFF(0, R.drawable.toggleoff),
    ON(1, R.drawable.toggleon),
    PLUG(2, R.drawable.togglewait),
    UNPLUG(3, R.drawable.togglewait),
    CAN_NOT_PLUG(4, R.drawable.togglelock),
    CAN_NOT_UNPLUG(5, R.drawable.togglelock_not_active);

    companion object {
    }
}
