/*
 * Builds the screen interactors from the repositories, storage provider, image repository and
 * broadcast provider bound elsewhere in the graph. No method here has a scope annotation, so
 * Dagger calls the method again for every injection and each requester gets a fresh interactor.
 * Every method only forwards its parameters into a constructor and returns the result as the
 * interface type that screens request.
 */
package ru.dortavo.di

import dagger.Module
import dagger.Provides

import ru.dortavo.broadcastproviders.IBroadcastProvider
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.IMainInteractor
import ru.dortavo.mymts.MainInteractor
import ru.dortavo.repository.IAccountsRepository
import ru.dortavo.repository.IFinanceRepository
import ru.dortavo.repository.IForYouDetailsReposiroty
import ru.dortavo.repository.IForYouRepository
import ru.dortavo.repository.IImageRepository
import ru.dortavo.repository.IInstallmentMainRepository
import ru.dortavo.repository.IMoreRepository
import ru.dortavo.repository.IPromoRepository
import ru.dortavo.repository.IPromotionDetailsRepository
import ru.dortavo.repository.ISasmaRepository
import ru.dortavo.repository.ITariffDetailsRepository
import ru.dortavo.screen.accounts.AccountsInteractor
import ru.dortavo.screen.accounts.IAccountsInteractor
import ru.dortavo.screen.authorize.IAuthRepository
import ru.dortavo.screen.finance.FinanceInteractor
import ru.dortavo.screen.finance.IFinanceInteractor
import ru.dortavo.screen.foryou.ForYouInteractor
import ru.dortavo.screen.foryou.IForYouInteractor
import ru.dortavo.screen.foryouDetails.ForYouDetailsInteractor
import ru.dortavo.screen.foryouDetails.IForYouDetailsInteractor
import ru.dortavo.screen.more.IMoreInteractor
import ru.dortavo.screen.more.MoreInteractor
import ru.dortavo.screen.promotionDetails.IPromotionDetailsInteractor
import ru.dortavo.screen.promotionDetails.PromotionDetailsInteractor
import ru.dortavo.screen.tariffdetails.ITariffDetailsInteractor
import ru.dortavo.screen.tariffdetails.TariffDetailsInteractor
import ru.dortavo.screen.tutorialplayer.ITutorialPlayerInteractor
import ru.dortavo.screen.tutorialplayer.TutorialPlayerInteractor
import ru.dortavo.screen.videoplayer.IVideoPlayerInteractor
import ru.dortavo.screen.videoplayer.VideoPlayerInteractor

@Module
class InteractorModule {
    /**
     * MainInteractor is also a dependency of provideFinance, and since neither binding is scoped,
     * each FinanceInteractor gets its own new MainInteractor instead of one shared with other
     * screens.
     */
    @Provides
    fun mainInteractor(
        storage: IStorageProvider,
        imageRepository: IImageRepository,
        sasmaRepository: ISasmaRepository,
        provider: IBroadcastProvider
    ): IMainInteractor =
        MainInteractor(storage, imageRepository, sasmaRepository, provider)

    @Provides
    fun accountsInteractor(
        repo: IAccountsRepository,
        imageRepository: IImageRepository,
        broadcast: IBroadcastProvider,
        storage: IStorageProvider
    ): IAccountsInteractor = AccountsInteractor(repo, imageRepository, broadcast, storage)

    /**
     * Depends on IMainInteractor from mainInteractor above, so building one FinanceInteractor also
     * runs mainInteractor with its four dependencies.
     */
    @Provides
    fun provideFinance(
        repoMainInstallment: IInstallmentMainRepository,
        repo: IFinanceRepository,
        imageRepo: IImageRepository,
        storage: IStorageProvider,
        mainInteractor: IMainInteractor
    ): IFinanceInteractor =
        FinanceInteractor(repoMainInstallment, repo, imageRepo, storage, mainInteractor)

    /**
     * Of the interactors here only MoreInteractor takes IAuthRepository, which is imported from
     * the authorize screen package rather than the repository package.
     */
    @Provides
    fun provideMore(
        storage: IStorageProvider,
        imageRepository: IImageRepository,
        iMoreRepository: IMoreRepository,
        authRepository: IAuthRepository,
        provider: IBroadcastProvider
    ): IMoreInteractor =
        MoreInteractor(storage, imageRepository, iMoreRepository, authRepository, provider)

    @Provides
    fun forYouInteractor(
        repository: IForYouRepository,
        storage: IStorageProvider
    ): IForYouInteractor =
        ForYouInteractor(repository, storage)

    @Provides
    fun promotionDetailsInteractor(
        repository: IPromotionDetailsRepository
    ): IPromotionDetailsInteractor =
        PromotionDetailsInteractor(repository)

    /**
     * The tutorial and video player interactors are both built from the same IPromoRepository
     * binding.
     */
    @Provides
    fun tutorialPlayerInteractor(
        repository: IPromoRepository
    ): ITutorialPlayerInteractor =
        TutorialPlayerInteractor(repository)

    @Provides
    fun videoPlayerInteractor(
        repository: IPromoRepository
    ): IVideoPlayerInteractor =
        VideoPlayerInteractor(repository)

    /**
     * Binds IForYouDetailsInteractor from the for-you details repository and the storage provider;
     * screens request it by that interface, not by this method's name.
     */
    @Provides
    fun specialOfferDetailsInteractor(
        repository: IForYouDetailsReposiroty,
        storage: IStorageProvider
    ): IForYouDetailsInteractor =
        ForYouDetailsInteractor(repository, storage)

    /**
     * Besides MainInteractor, TariffDetailsInteractor is the only interactor here that receives
     * ISasmaRepository.
     */
    @Provides
    fun provideTariffDetails(
        repo: ITariffDetailsRepository,
        storage: IStorageProvider,
        image: IImageRepository,
        sasmaRepository: ISasmaRepository
    ): ITariffDetailsInteractor =
        TariffDetailsInteractor(repo, storage, image, sasmaRepository)


}
