/*
 * Supplies an ITariffDetailsRepository by reading an ApiClient from its provider and passing it to
 * RepositoryModule.provideTariffDetails. get does this on every call and create only wraps the
 * constructor. The static provideTariffDetails both calls the module and throws a
 * NullPointerException on a null result.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.repository.ITariffDetailsRepository;

public final class RepositoryModule_ProvideTariffDetailsFactory implements Provider<ITariffDetailsRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<ApiClient> apiProvider;

  public RepositoryModule_ProvideTariffDetailsFactory(RepositoryModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ITariffDetailsRepository get() {
    // No value is cached, so the ApiClient provider is consulted each time.
    return provideTariffDetails(module, apiProvider.get());
  }

  public static RepositoryModule_ProvideTariffDetailsFactory create(RepositoryModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    return new RepositoryModule_ProvideTariffDetailsFactory(module, apiProvider);
  }

  public static ITariffDetailsRepository provideTariffDetails(RepositoryModule module,
      ApiClient api) {
    return Preconditions.checkNotNullFromProvides(module.provideTariffDetails(api));
  }
}
