/*
 * Supplies the IBonusesOldInteractor for injection. It takes a repository, a storage provider, an
 * image repository and a screen history holder from their providers and passes them to the
 * interactor method of a stored BonusesOldModule. The create method builds the factory, and get
 * performs the lookups on demand.
 */
package ru.dortavo.screen.bonuses.bonusesOld.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.ScreenHistoryHolder;
import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.repository.IImageRepository;
import ru.dortavo.screen.bonuses.bonusesOld.IBonusesOldInteractor;
import ru.dortavo.screen.bonuses.bonusesOld.IBonusesOldRepository;

public final class BonusesOldModule_InteractorFactory implements Provider {
    /**
     * The module's interactor method does the actual construction. The module is stored directly
     * rather than fetched from a provider, so one module object serves every get call.
     */
    private final BonusesOldModule module;

    private final javax.inject.Provider<IBonusesOldRepository> repositoryProvider;

    private final javax.inject.Provider<IStorageProvider> storageProvider;

    private final javax.inject.Provider<IImageRepository> imageRepositoryProvider;

    private final javax.inject.Provider<ScreenHistoryHolder> screenHistoryProvider;

    public BonusesOldModule_InteractorFactory(BonusesOldModule module, javax.inject.Provider<IBonusesOldRepository> repositoryProvider, javax.inject.Provider<IStorageProvider> storageProvider, javax.inject.Provider<IImageRepository> imageRepositoryProvider, javax.inject.Provider<ScreenHistoryHolder> screenHistoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.storageProvider = storageProvider;
        this.imageRepositoryProvider = imageRepositoryProvider;
        this.screenHistoryProvider = screenHistoryProvider;
    }

    @Override
    public IBonusesOldInteractor get() {
        // The four providers are read in argument order on every call. Each get therefore asks the
        // module for a newly built interactor, unless the module or the providers reuse objects
        // themselves.
        return interactor(module, repositoryProvider.get(), storageProvider.get(), imageRepositoryProvider.get(), screenHistoryProvider.get());
    }

    public static BonusesOldModule_InteractorFactory create(BonusesOldModule module, javax.inject.Provider<IBonusesOldRepository> repositoryProvider, javax.inject.Provider<IStorageProvider> storageProvider, javax.inject.Provider<IImageRepository> imageRepositoryProvider, javax.inject.Provider<ScreenHistoryHolder> screenHistoryProvider) {
        return new BonusesOldModule_InteractorFactory(module, repositoryProvider, storageProvider, imageRepositoryProvider, screenHistoryProvider);
    }

    public static IBonusesOldInteractor interactor(BonusesOldModule instance, IBonusesOldRepository repository, IStorageProvider storageProvider, IImageRepository imageRepository, ScreenHistoryHolder screenHistory) {
        // A null result from the module method becomes a NullPointerException here instead of
        // reaching the injection site, so a module that returns null fails at this point.
        return Preconditions.checkNotNullFromProvides(instance.interactor(repository, storageProvider, imageRepository, screenHistory));
    }
}
