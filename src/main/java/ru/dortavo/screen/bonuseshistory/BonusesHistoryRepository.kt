/*
 * Implements the bonuses history repository over an API client, with an empty companion.
 */
package ru.dortavo.screen.bonuseshistory

import ru.dortavo.network.ApiClient

class BonusesHistoryRepository(private val belApi: ApiClient) : IBonusesHistoryRepository {

    companion object
}
