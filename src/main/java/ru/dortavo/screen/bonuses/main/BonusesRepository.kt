/*
 * Implements the bonuses repository over an API client, with an empty companion.
 */
package ru.dortavo.screen.bonuses.main

import ru.dortavo.network.ApiClient

class BonusesRepository(private val api: ApiClient) : IBonusesRepository {

    companion object
}
