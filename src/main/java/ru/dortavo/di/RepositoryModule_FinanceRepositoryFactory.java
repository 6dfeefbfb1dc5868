/*
 * Builds an IFinanceRepository by reading an ApiClient from its provider and passing it to
 * RepositoryModule.financeRepository. get repeats this on each call, and the static
 * financeRepository throws a NullPointerException if the module returns null.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.repository.IFinanceRepository;

public final class RepositoryModule_FinanceRepositoryFactory implements Provider<IFinanceRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<ApiClient> apiProvider;

  public RepositoryModule_FinanceRepositoryFactory(RepositoryModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IFinanceRepository get() {
    return financeRepository(module, apiProvider.get());
  }

  public static RepositoryModule_FinanceRepositoryFactory create(RepositoryModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    // Only stores the arguments; nothing is resolved until get is called.
    return new RepositoryModule_FinanceRepositoryFactory(module, apiProvider);
  }

  public static IFinanceRepository financeRepository(RepositoryModule module, ApiClient api) {
    return Preconditions.checkNotNullFromProvides(module.financeRepository(api));
  }
}
