/*
 * Provides the IBonusesRepository by taking an ApiClient from its provider and passing it to the
 * repository method of the stored BonusesModule. The create method builds the factory, and get
 * does the lookup.
 */
package ru.dortavo.screen.bonuses.main.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.screen.bonuses.main.IBonusesRepository;

public final class BonusesModule_RepositoryFactory implements Provider {
    private final BonusesModule module;

    private final javax.inject.Provider<ApiClient> apiProvider;

    public BonusesModule_RepositoryFactory(BonusesModule module, javax.inject.Provider<ApiClient> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public IBonusesRepository get() {
        // Every call repeats the ApiClient lookup and the module call, and this class caches
        // nothing.
        return repository(module, apiProvider.get());
    }

    public static BonusesModule_RepositoryFactory create(BonusesModule module, javax.inject.Provider<ApiClient> apiProvider) {
        return new BonusesModule_RepositoryFactory(module, apiProvider);
    }

    public static IBonusesRepository repository(BonusesModule instance, ApiClient api) {
        // A null repository from the module becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.repository(api));
    }
}
