/*
 * Defines the two row kinds the subscribed-services list can hold.
 */
package ru.dortavo.screen.services.subscribed

import ru.dortavo.data.Service

sealed class SubscribedItem {
    data class ServiceItem(var service: Service): SubscribedItem()
    data class HeaderItem(val title: String): SubscribedItem()
}
