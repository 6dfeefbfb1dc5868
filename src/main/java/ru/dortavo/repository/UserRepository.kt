package ru.dortavo.repository

import ru.dortavo.domain.storage.IStorageProvider

/**
 * Reads the stored phone on every call.
 */
class UserRepository(private val storage: IStorageProvider) : IUserRepository {
    override fun phone(): String = storage.phone
}
