/*
 * Provides the IBonusDetailsRepository by taking an ApiClient from its provider and passing it to
 * the repository method of the stored BonusDetailsModule. The create method builds the factory,
 * and get performs the lookup on every call.
 */
package ru.dortavo.screen.bonuses.details.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.screen.bonuses.details.IBonusDetailsRepository;

public final class BonusDetailsModule_RepositoryFactory implements Provider {
    private final BonusDetailsModule module;

    private final javax.inject.Provider<ApiClient> apiProvider;

    public BonusDetailsModule_RepositoryFactory(BonusDetailsModule module, javax.inject.Provider<ApiClient> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public IBonusDetailsRepository get() {
        // Each get reads the ApiClient provider again and calls the module again, and nothing is
        // cached in this class.
        return repository(module, apiProvider.get());
    }

    public static BonusDetailsModule_RepositoryFactory create(BonusDetailsModule module, javax.inject.Provider<ApiClient> apiProvider) {
        return new BonusDetailsModule_RepositoryFactory(module, apiProvider);
    }

    public static IBonusDetailsRepository repository(BonusDetailsModule instance, ApiClient api) {
        // A null repository from the module becomes a NullPointerException here rather than at the
        // point of use.
        return Preconditions.checkNotNullFromProvides(instance.repository(api));
    }
}
