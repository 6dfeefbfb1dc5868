/*
 * Builds the tariffs screen's objects by hand. The repository wraps the ApiClient. The interactor
 * combines that repository with an image repository and a storage provider. The presenter takes
 * the interactor together with the router, reporter, shared Bundle stream and auth use case.
 * Because each factory needs the previous one's result, callers must build them in order:
 * repository, then interactor, then presenter.
 */
package ru.dortavo.screen.tariffs.di

import android.os.Bundle

import io.reactivex.Observable

import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.network.ApiClient
import ru.dortavo.repository.IImageRepository
import ru.dortavo.repository.ITariffsRepository
import ru.dortavo.screen.tariffs.legacySources.ITariffsNewInteractor
import ru.dortavo.screen.tariffs.legacySources.ITariffsNewPresenter
import ru.dortavo.screen.tariffs.legacySources.TariffsNewInteractor
import ru.dortavo.screen.tariffs.legacySources.TariffsNewPresenter
import ru.dortavo.screen.tariffs.legacySources.TariffsRepository

@Suppress("UNUSED")
class TariffsModule {

    fun presenter(
        router: MTSRouter,
        reporter: CompositeReporter,
        shareData: Observable<Bundle>,
        interactor: ITariffsNewInteractor,
        authUserStateUseCase: IAuthUserStateUseCase
    ): ITariffsNewPresenter {
        // Only authUserStateUseCase is passed by name; the other four arguments depend on the
        // constructor's positional order, which differs from this method's parameter order.
        return TariffsNewPresenter(
            interactor, reporter, shareData, router,
            authUserStateUseCase = authUserStateUseCase
        )
    }

    fun interactor(
        repository: ITariffsRepository,
        imageRepository: IImageRepository,
        storageProvider: IStorageProvider
    ): ITariffsNewInteractor {
        return TariffsNewInteractor(
            repo = repository,
            imageRepository = imageRepository,
            storage = storageProvider
        )
    }

    fun repository(belApi: ApiClient): ITariffsRepository {
        return TariffsRepository(belApi)
    }

}
