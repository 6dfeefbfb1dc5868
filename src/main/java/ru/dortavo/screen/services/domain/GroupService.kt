/*
 * Holds one titled group of UserService entries with an order value used for sorting.
 */
package ru.dortavo.screen.services.domain

data class GroupService(
    val title: String?,
    val order: Int,
    val services: List<UserService>?
)
