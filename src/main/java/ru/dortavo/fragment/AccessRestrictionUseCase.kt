/*
 * Exposes the stored restriction flag through IAccessRestrictionUseCase and handles back
 * navigation by leaving the current screen through the router.
 */
package ru.dortavo.fragment

import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.domain.storage.IStorageProvider

class AccessRestrictionUseCase(
    private val storage: IStorageProvider,
    private val router: MTSRouter,
) : IAccessRestrictionUseCase {

    override val hasRestriction: Boolean
        get() = storage.hasRestriction

    override fun back() {
        router.exitScreen()
    }
}
