/*
 * Builds the share-balance screen's objects by hand, with no container or caching. A caller
 * creates them bottom-up: repository from the API client, interactor from that repository plus
 * storage, then presenter from router, interactor, validator and auth use case. Each factory call
 * except validator returns a new instance. Validator always hands back the same shared singleton
 * object.
 */
package ru.dortavo.screen.shareBalance.di

import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.network.ApiClient
import ru.dortavo.screen.shareBalance.IShareBalanceInteractor
import ru.dortavo.screen.shareBalance.IShareBalancePresenter
import ru.dortavo.screen.shareBalance.IShareBalanceRepository
import ru.dortavo.screen.shareBalance.ShareBalanceInteractor
import ru.dortavo.screen.shareBalance.ShareBalancePresenter
import ru.dortavo.screen.shareBalance.ShareBalanceRepository
import ru.dortavo.screen.shareBalance.domain.ISharedBalanceValidator
import ru.dortavo.screen.shareBalance.domain.SharedBalanceValidator

class ShareBalanceModule {
    fun presenter(router: MTSRouter,
                  interactor: IShareBalanceInteractor,
                  validator: ISharedBalanceValidator,
                  authUserStateUseCase: IAuthUserStateUseCase): IShareBalancePresenter {
        return ShareBalancePresenter(router, interactor, validator, authUserStateUseCase)
    }

    fun interactor(repository: IShareBalanceRepository,
                   storage: IStorageProvider): IShareBalanceInteractor {
        return ShareBalanceInteractor(repository, storage)
    }

    fun repository(belApi: ApiClient): IShareBalanceRepository {
        return ShareBalanceRepository(belApi)
    }

    fun validator(): ISharedBalanceValidator {
        return SharedBalanceValidator
    }
}
