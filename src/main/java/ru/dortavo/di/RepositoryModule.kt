/*
 * Provides the data repositories, most built on ApiClient and some also on IStorageProvider, plus
 * the FirebaseMessaging handle. One MetricaRepository is created from the Context when the module
 * object is constructed. That single object is returned for both IMetricaRepository and
 * IRatingModel, so the two interfaces share it for as long as this module instance lives.
 * imageRepository is the only binding scoped @Singleton; the rest are @ActivityScope.
 */
package ru.dortavo.di

import android.content.Context

import com.google.firebase.messaging.FirebaseMessaging

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import ru.dortavo.components.utils.file.InternalFoldersProvider
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.network.ApiClient
import ru.dortavo.repository.AccountsRepository
import ru.dortavo.repository.FinanceRepository
import ru.dortavo.repository.ForYouDetailsRepository
import ru.dortavo.repository.ForYouRepository
import ru.dortavo.repository.IAccountsRepository
import ru.dortavo.repository.IFinanceRepository
import ru.dortavo.repository.IForYouDetailsReposiroty
import ru.dortavo.repository.IForYouRepository
import ru.dortavo.repository.IImageRepository
import ru.dortavo.repository.IMetricaRepository
import ru.dortavo.repository.IMoreRepository
import ru.dortavo.repository.IPromoRepository
import ru.dortavo.repository.IPromotionDetailsRepository
import ru.dortavo.repository.IRatingModel
import ru.dortavo.repository.ISasmaRepository
import ru.dortavo.repository.ITariffDetailsRepository
import ru.dortavo.repository.IUserRepository
import ru.dortavo.repository.IWidgetConfigRepository
import ru.dortavo.repository.IWidgetRepository
import ru.dortavo.repository.ImageRepository
import ru.dortavo.repository.MetricaRepository
import ru.dortavo.repository.MoreRepository
import ru.dortavo.repository.PromoRepository
import ru.dortavo.repository.PromotionDetailsRepository
import ru.dortavo.repository.SasmaRepository
import ru.dortavo.repository.TariffDetailsRepository
import ru.dortavo.repository.UserRepository
import ru.dortavo.repository.WidgetConfigConfigRepository
import ru.dortavo.repository.WidgetRepository

/**
 * The Context is used only to build metrica and is not kept as a property.
 */
@Module
class RepositoryModule(context: Context) {

    /**
     * Built eagerly, before any provider runs, so an exception from MetricaRepository's
     * constructor surfaces when the module itself is created.
     */
    private val metrica = MetricaRepository(context)

    @Provides
    @ActivityScope
    fun sasmaRepository(api: ApiClient): ISasmaRepository {
        return SasmaRepository(api)
    }

    @Singleton
    @Provides
    fun imageRepository(api: ApiClient,
                        folderProvider: InternalFoldersProvider,
                        storage: IStorageProvider,
                        @UnsafeOkHttpClient unsafeOkHttpClient: OkHttpClient): IImageRepository {
        return ImageRepository(api, folderProvider, storage, unsafeOkHttpClient)
    }

    /**
     * The scope annotation does not change identity here: the method always returns the module's
     * single metrica field.
     */
    @ActivityScope
    @Provides
    fun metricaRepository(): IMetricaRepository = metrica

    /**
     * Returns the same object as metricaRepository, exposed under the IRatingModel interface.
     */
    @ActivityScope
    @Provides
    fun rating(): IRatingModel = metrica

    @ActivityScope
    @Provides
    fun financeRepository(api: ApiClient): IFinanceRepository = FinanceRepository(api)

    @ActivityScope
    @Provides
    fun userRepository(storage: IStorageProvider): IUserRepository = UserRepository(storage)

    /**
     * Returns the library's shared FirebaseMessaging instance for the default Firebase app, so the
     * scope only caches that reference.
     */
    @Provides
    @ActivityScope
    fun provideFirebaseInstanceId(): FirebaseMessaging =
            FirebaseMessaging.getInstance()

    /**
     * AccountsRepository and MoreRepository both combine the API client with local storage.
     */
    @ActivityScope
    @Provides
    fun accountsRepository(belApi: ApiClient, storage: IStorageProvider): IAccountsRepository = AccountsRepository(belApi, storage)

    @ActivityScope
    @Provides
    fun moreRepository(belApi: ApiClient, storage: IStorageProvider): IMoreRepository = MoreRepository(belApi, storage)

    @Provides
    @ActivityScope
    fun widgetConfig(api: ApiClient): IWidgetConfigRepository =
            WidgetConfigConfigRepository(api)

    @Provides
    @ActivityScope
    fun widget(api: ApiClient): IWidgetRepository =
            WidgetRepository(api)

    @Provides
    @ActivityScope
    fun forYouRepository(api: ApiClient): IForYouRepository =
            ForYouRepository(api)

    @Provides
    @ActivityScope
    fun promoDetailsRepository(api: ApiClient): IPromotionDetailsRepository =
            PromotionDetailsRepository(api)

    @Provides
    @ActivityScope
    fun promoMaterialsRepository(api: ApiClient, storage: IStorageProvider): IPromoRepository =
            PromoRepository(api, storage)

    @Provides
    @ActivityScope
    fun specialOfferDetailsRepository(api: ApiClient): IForYouDetailsReposiroty =
            ForYouDetailsRepository(api)

    /**
     * Shares its method name with PresenterModule.provideTariffDetails but returns a different
     * type. Dagger keys bindings by type, so the two do not collide.
     */
    @ActivityScope
    @Provides
    fun provideTariffDetails(api: ApiClient): ITariffDetailsRepository = TariffDetailsRepository(api)
}
