/*
 * Roaming repository holding an ApiClient and storage provider, declaring no members.
 */
package ru.dortavo.screen.roaming

import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.network.ApiClient

class RoamingRepository(private val api: ApiClient, private val storage: IStorageProvider) : IRoamingRepository
