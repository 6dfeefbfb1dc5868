/*
 * Provides the default payment phone number by reading it from storage.
 */
package ru.dortavo.screen.bepaid

import ru.dortavo.domain.storage.IStorageProvider

class BepaidInteractor(private val storage: IStorageProvider) : IBepaidInteractor {
    override fun loadDefaultPhone() = storage.phone
}
