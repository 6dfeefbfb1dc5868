/*
 * Provides the IBonusesOldRepository by taking an ApiClient from its provider and passing it to
 * the repository method of the stored BonusesOldModule. The create method builds the factory, and
 * get performs the lookup each time it is called.
 */
package ru.dortavo.screen.bonuses.bonusesOld.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.screen.bonuses.bonusesOld.IBonusesOldRepository;

public final class BonusesOldModule_RepositoryFactory implements Provider {
    private final BonusesOldModule module;

    private final javax.inject.Provider<ApiClient> apiProvider;

    public BonusesOldModule_RepositoryFactory(BonusesOldModule module, javax.inject.Provider<ApiClient> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public IBonusesOldRepository get() {
        // Every get does a new ApiClient lookup and a new module call, and this class keeps no
        // result between calls.
        return repository(module, apiProvider.get());
    }

    public static BonusesOldModule_RepositoryFactory create(BonusesOldModule module, javax.inject.Provider<ApiClient> apiProvider) {
        return new BonusesOldModule_RepositoryFactory(module, apiProvider);
    }

    public static IBonusesOldRepository repository(BonusesOldModule instance, ApiClient api) {
        // A null repository from the module becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.repository(api));
    }
}
