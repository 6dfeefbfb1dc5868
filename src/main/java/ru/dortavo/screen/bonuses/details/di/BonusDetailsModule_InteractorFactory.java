/*
 * Produces the IBonusDetailsInteractor by taking a details repository and a storage provider from
 * their providers and passing both, with the stored BonusDetailsModule, to the module's interactor
 * method. Callers that already hold these dependencies can use the static interactor helper and
 * skip the providers.
 */
package ru.dortavo.screen.bonuses.details.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.screen.bonuses.details.IBonusDetailsInteractor;
import ru.dortavo.screen.bonuses.details.IBonusDetailsRepository;

public final class BonusDetailsModule_InteractorFactory implements Provider {
    private final BonusDetailsModule module;

    private final javax.inject.Provider<IBonusDetailsRepository> repositoryProvider;

    private final javax.inject.Provider<IStorageProvider> storageProvider;

    public BonusDetailsModule_InteractorFactory(BonusDetailsModule module, javax.inject.Provider<IBonusDetailsRepository> repositoryProvider, javax.inject.Provider<IStorageProvider> storageProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public IBonusDetailsInteractor get() {
        // Both providers are read on every call in constructor order, and the module is asked for
        // a new interactor each time. This class keeps no result.
        return interactor(module, repositoryProvider.get(), storageProvider.get());
    }

    public static BonusDetailsModule_InteractorFactory create(BonusDetailsModule module, javax.inject.Provider<IBonusDetailsRepository> repositoryProvider, javax.inject.Provider<IStorageProvider> storageProvider) {
        return new BonusDetailsModule_InteractorFactory(module, repositoryProvider, storageProvider);
    }

    public static IBonusDetailsInteractor interactor(BonusDetailsModule instance, IBonusDetailsRepository repository, IStorageProvider storageProvider) {
        // A null interactor from the module fails here with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.interactor(repository, storageProvider));
    }
}
