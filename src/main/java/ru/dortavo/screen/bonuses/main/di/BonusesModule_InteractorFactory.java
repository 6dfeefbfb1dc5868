/*
 * Produces the IBonusesInteractor by taking a bonuses repository and a storage provider from their
 * providers and passing them, with the stored BonusesModule, to the module's interactor method.
 * Callers with resolved dependencies can use the static interactor helper directly.
 */
package ru.dortavo.screen.bonuses.main.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.screen.bonuses.main.IBonusesInteractor;
import ru.dortavo.screen.bonuses.main.IBonusesRepository;

public final class BonusesModule_InteractorFactory implements Provider {
    private final BonusesModule module;

    private final javax.inject.Provider<IBonusesRepository> repositoryProvider;

    private final javax.inject.Provider<IStorageProvider> storageProvider;

    public BonusesModule_InteractorFactory(BonusesModule module, javax.inject.Provider<IBonusesRepository> repositoryProvider, javax.inject.Provider<IStorageProvider> storageProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public IBonusesInteractor get() {
        // Both providers are read in constructor order on every call, and the module builds the
        // interactor again each time. No result is stored here.
        return interactor(module, repositoryProvider.get(), storageProvider.get());
    }

    public static BonusesModule_InteractorFactory create(BonusesModule module, javax.inject.Provider<IBonusesRepository> repositoryProvider, javax.inject.Provider<IStorageProvider> storageProvider) {
        return new BonusesModule_InteractorFactory(module, repositoryProvider, storageProvider);
    }

    public static IBonusesInteractor interactor(BonusesModule instance, IBonusesRepository repository, IStorageProvider storageProvider) {
        // A null interactor from the module fails here with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.interactor(repository, storageProvider));
    }
}
