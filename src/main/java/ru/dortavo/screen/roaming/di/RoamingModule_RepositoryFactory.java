/*
 * Exposes RoamingModule's repository method as a provider of IRoamingRepository. The factory keeps
 * the module plus providers for the API client and storage. get() resolves both, client first, and
 * the static repository helper forwards them to the module.
 */
package ru.dortavo.screen.roaming.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.network.ApiClient;
import ru.dortavo.screen.roaming.IRoamingRepository;

public final class RoamingModule_RepositoryFactory implements Provider<IRoamingRepository> {
  private final RoamingModule module;

  private final javax.inject.Provider<ApiClient> apiProvider;

  /**
   * Consulted on every get(), alongside apiProvider; this factory keeps neither resolved value.
   */
  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public RoamingModule_RepositoryFactory(RoamingModule module, javax.inject.Provider<ApiClient> apiProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public IRoamingRepository get() {
    return repository(module, apiProvider.get(), storageProvider.get());
  }

  public static RoamingModule_RepositoryFactory create(RoamingModule module,
      javax.inject.Provider<ApiClient> apiProvider, javax.inject.Provider<IStorageProvider> storageProvider) {
    return new RoamingModule_RepositoryFactory(module, apiProvider, storageProvider);
  }

  public static IRoamingRepository repository(RoamingModule instance, ApiClient api,
      IStorageProvider storageProvider) {
    // Fails with a NullPointerException if the module returns null, so the repositories this
    // yields are never null.
    return Preconditions.checkNotNullFromProvides(instance.repository(api, storageProvider));
  }
}
