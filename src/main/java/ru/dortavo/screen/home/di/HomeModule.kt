/*
 * Dagger module that wires the home screen as a chain: repository() builds an IHomeRepository from
 * the API client and storage. interactor() combines it with image, rating, broadcast and main
 * dependencies. presenter() passes that interactor with routing, menu and reporting into
 * HomePresenter. Dagger orders these calls from the parameter types, and every provider is
 * annotated HomePerFeature.
 */
package ru.dortavo.screen.home.di

import android.os.Bundle
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import ru.dortavo.broadcastproviders.IBroadcastProvider
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.domain.specialoffer.ISpecialOfferMenuUseCase
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.IMainInteractor
import ru.dortavo.network.ApiClient
import ru.dortavo.repository.HomeScreenRepository
import ru.dortavo.repository.IHomeRepository
import ru.dortavo.repository.IImageRepository
import ru.dortavo.repository.IRatingModel
import ru.dortavo.repository.ISasmaRepository
import ru.dortavo.screen.home.HomeInteractor
import ru.dortavo.screen.home.HomePresenter
import ru.dortavo.screen.home.IHomeInteractor
import ru.dortavo.screen.home.IHomePresenter
import ru.dortavo.ui.navigation.menu.Menu

@Module
class HomeModule {

    /**
     * Arguments are positional, so their order must follow the HomePresenter constructor.
     * helperLang is an unqualified String, matched by type alone.
     */
    @HomePerFeature
    @Provides
    fun presenter(
        router: MTSRouter, interactor: IHomeInteractor, ratingData: IRatingModel,
        helperLang: String, menu: Menu, shareData: Observable<Bundle>, reporter: CompositeReporter,
        specialOfferMenuUseCase: ISpecialOfferMenuUseCase
    ): IHomePresenter {
        return HomePresenter(
            router, interactor, ratingData, helperLang, menu, shareData, reporter, specialOfferMenuUseCase
        )
    }

    /**
     * IRatingModel and CompositeReporter also reach the presenter, so both layers share whatever
     * instances the graph supplies.
     */
    @HomePerFeature
    @Provides
    fun interactor(
        repo: IHomeRepository, storage: IStorageProvider,
        imageRepository: IImageRepository,
        sasmaRepository: ISasmaRepository,
        ratingModel: IRatingModel, reporter: CompositeReporter,
        provider: IBroadcastProvider,
        mainInteractor: IMainInteractor
    ): IHomeInteractor = HomeInteractor(repo, storage, imageRepository, sasmaRepository, ratingModel, reporter,provider, mainInteractor)

    /**
     * Storage is passed both here and to the interactor directly.
     */
    @HomePerFeature
    @Provides fun repository(api: ApiClient, storage: IStorageProvider): IHomeRepository =
        HomeScreenRepository(api, storage)


}
