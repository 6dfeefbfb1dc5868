/*
 * Supplies an IAccountsRepository by passing an ApiClient and an IStorageProvider to
 * RepositoryModule.accountsRepository and rejecting a null result. The static create wraps the
 * constructor, and the static accountsRepository serves callers that already have both values. get
 * combines the two steps by resolving the providers first.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.network.ApiClient;
import ru.dortavo.repository.IAccountsRepository;

public final class RepositoryModule_AccountsRepositoryFactory implements Provider<IAccountsRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<ApiClient> belApiProvider;

  /**
   * Holds a provider of IStorageProvider, not the storage itself; get reads it once per call.
   */
  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public RepositoryModule_AccountsRepositoryFactory(RepositoryModule module,
      javax.inject.Provider<ApiClient> belApiProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.module = module;
    this.belApiProvider = belApiProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public IAccountsRepository get() {
    return accountsRepository(module, belApiProvider.get(), storageProvider.get());
  }

  public static RepositoryModule_AccountsRepositoryFactory create(RepositoryModule module,
      javax.inject.Provider<ApiClient> belApiProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    // Creates a new factory object on every call; create does not reuse instances.
    return new RepositoryModule_AccountsRepositoryFactory(module, belApiProvider, storageProvider);
  }

  public static IAccountsRepository accountsRepository(RepositoryModule module, ApiClient belApi,
      IStorageProvider storageProvider) {
    return Preconditions.checkNotNullFromProvides(module.accountsRepository(belApi, storageProvider));
  }
}
