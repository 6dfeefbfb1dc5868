/*
 * Builds an IPromoRepository through RepositoryModule.promoMaterialsRepository from an ApiClient
 * and an IStorageProvider. create and the constructor just keep the providers. get resolves both,
 * ApiClient first, and forwards them to the static promoMaterialsRepository, which checks that the
 * module's result is not null.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.network.ApiClient;
import ru.dortavo.repository.IPromoRepository;

public final class RepositoryModule_PromoMaterialsRepositoryFactory implements Provider<IPromoRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<ApiClient> apiProvider;

  /**
   * Named storageProvider but holds a provider of IStorageProvider; get unwraps it once per call.
   */
  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public RepositoryModule_PromoMaterialsRepositoryFactory(RepositoryModule module,
      javax.inject.Provider<ApiClient> apiProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public IPromoRepository get() {
    return promoMaterialsRepository(module, apiProvider.get(), storageProvider.get());
  }

  public static RepositoryModule_PromoMaterialsRepositoryFactory create(RepositoryModule module,
      javax.inject.Provider<ApiClient> apiProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    return new RepositoryModule_PromoMaterialsRepositoryFactory(module, apiProvider, storageProvider);
  }

  public static IPromoRepository promoMaterialsRepository(RepositoryModule module, ApiClient api,
      IStorageProvider storageProvider) {
    // A null return from the module triggers a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(module.promoMaterialsRepository(api, storageProvider));
  }
}
