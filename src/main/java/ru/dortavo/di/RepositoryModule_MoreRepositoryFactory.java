/*
 * Produces an IMoreRepository by passing an ApiClient and an IStorageProvider to
 * RepositoryModule.moreRepository. get reads both providers on each call, ApiClient first, then
 * calls the static moreRepository, which callers with ready values can use directly. create only
 * wraps the constructor, and a null from the module becomes a NullPointerException.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.network.ApiClient;
import ru.dortavo.repository.IMoreRepository;

public final class RepositoryModule_MoreRepositoryFactory implements Provider<IMoreRepository> {
  private final RepositoryModule module;

  /**
   * Source of the ApiClient passed to the module as belApi.
   */
  private final javax.inject.Provider<ApiClient> belApiProvider;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public RepositoryModule_MoreRepositoryFactory(RepositoryModule module,
      javax.inject.Provider<ApiClient> belApiProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.module = module;
    this.belApiProvider = belApiProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public IMoreRepository get() {
    return moreRepository(module, belApiProvider.get(), storageProvider.get());
  }

  public static RepositoryModule_MoreRepositoryFactory create(RepositoryModule module,
      javax.inject.Provider<ApiClient> belApiProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    return new RepositoryModule_MoreRepositoryFactory(module, belApiProvider, storageProvider);
  }

  public static IMoreRepository moreRepository(RepositoryModule module, ApiClient belApi,
      IStorageProvider storageProvider) {
    // Returns the module's object unchanged when it is non-null.
    return Preconditions.checkNotNullFromProvides(module.moreRepository(belApi, storageProvider));
  }
}
