/*
 * Holds one parsed service group: its title, sort order and services.
 */
package ru.dortavo.screen.services.legacy

data class GroupServiceLegacy(
        val title: String,
        val order: Int,
        val services: List<UserServiceLegacy>)
