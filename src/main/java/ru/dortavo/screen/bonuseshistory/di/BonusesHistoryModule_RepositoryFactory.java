/*
 * Supplies the bonuses history repository by fetching an ApiClient from its provider and handing
 * it to BonusesHistoryModule.repository. No instance is kept, so every get() fetches the client
 * and calls the module anew.
 */
package ru.dortavo.screen.bonuseshistory.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.screen.bonuseshistory.IBonusesHistoryRepository;

public final class BonusesHistoryModule_RepositoryFactory
    implements Provider<IBonusesHistoryRepository> {
  private final BonusesHistoryModule module;

  private final javax.inject.Provider<ApiClient> belApiProvider;

  public BonusesHistoryModule_RepositoryFactory(
      BonusesHistoryModule module, javax.inject.Provider<ApiClient> belApiProvider) {
    this.module = module;
    this.belApiProvider = belApiProvider;
  }

  @Override
  public IBonusesHistoryRepository get() {
    // The client is obtained before the module runs, so any failure inside the ApiClient provider
    // surfaces here, before the repository is built.
    return repository(module, belApiProvider.get());
  }

  public static BonusesHistoryModule_RepositoryFactory create(
      BonusesHistoryModule module, javax.inject.Provider<ApiClient> belApiProvider) {
    return new BonusesHistoryModule_RepositoryFactory(module, belApiProvider);
  }

  public static IBonusesHistoryRepository repository(
      BonusesHistoryModule instance, ApiClient belApi) {
    // A null from the module method becomes an exception here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.repository(belApi));
  }
}
