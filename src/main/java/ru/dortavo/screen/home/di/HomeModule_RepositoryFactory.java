/*
 * Builds an IHomeRepository from an ApiClient and a storage provider through
 * HomeModule.repository. It does this either lazily, via get on an instance from create, or
 * directly through the static repository method.
 */
package ru.dortavo.screen.home.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.network.ApiClient;
import ru.dortavo.repository.IHomeRepository;

public final class HomeModule_RepositoryFactory implements Provider {
  private final HomeModule module;

  private final javax.inject.Provider<ApiClient> apiProvider;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public HomeModule_RepositoryFactory(HomeModule module,
      javax.inject.Provider<ApiClient> apiProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public IHomeRepository get() {
    // Both lookups run on every get, ApiClient first, and nothing is cached between calls.
    return repository(module, apiProvider.get(), storageProvider.get());
  }

  public static HomeModule_RepositoryFactory create(HomeModule module,
      javax.inject.Provider<ApiClient> apiProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    return new HomeModule_RepositoryFactory(module, apiProvider, storageProvider);
  }

  public static IHomeRepository repository(HomeModule instance, ApiClient api,
      IStorageProvider storageProvider) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
    // passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.repository(api, storageProvider));
  }
}
