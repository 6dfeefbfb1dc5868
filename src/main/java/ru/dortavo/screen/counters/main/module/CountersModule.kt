/*
 * Builds the counters screen's objects by hand, with each factory method feeding the next. The
 * repository wraps the API client. The interactor combines that repository with image and storage
 * sources. The presenter takes the interactor together with a Bundle observer, a router and the
 * auth-state use case. So callers must create the repository before the interactor, and the
 * interactor before the presenter.
 */
package ru.dortavo.screen.counters.main.module

import android.os.Bundle
import io.reactivex.Observer
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.network.ApiClient
import ru.dortavo.repository.CountersRepository
import ru.dortavo.repository.ICountersRepository
import ru.dortavo.repository.IImageRepository
import ru.dortavo.screen.counters.main.CountersInteractor
import ru.dortavo.screen.counters.main.CountersPresenter
import ru.dortavo.screen.counters.main.ICountersInteractor
import ru.dortavo.screen.counters.main.ICountersPresenter

class CountersModule {

    fun countersInteractor(
        repo: ICountersRepository,
        image: IImageRepository,
        storage: IStorageProvider,
    ): ICountersInteractor {
        // The constructor takes image before repo, the reverse of this method's parameter order,
        // so any change here must follow CountersInteractor's own argument order.
        return CountersInteractor(image, repo, storage)
    }

    fun countersRepository(api: ApiClient): ICountersRepository {
        return CountersRepository(api)
    }

    fun provideCounters(
        interactor: ICountersInteractor,
        shareData: Observer<Bundle>,
        router: MTSRouter,
        authUserStateUseCase: IAuthUserStateUseCase,
    ): ICountersPresenter {
        return CountersPresenter(interactor, shareData, router, authUserStateUseCase)
    }
}
