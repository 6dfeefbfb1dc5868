/*
 * Builds an ISasmaRepository from an ApiClient through RepositoryModule.sasmaRepository. get
 * resolves the client on each call and defers to the static sasmaRepository, which callers with a
 * ready ApiClient can use directly.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.repository.ISasmaRepository;

public final class RepositoryModule_SasmaRepositoryFactory implements Provider<ISasmaRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<ApiClient> apiProvider;

  public RepositoryModule_SasmaRepositoryFactory(RepositoryModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ISasmaRepository get() {
    return sasmaRepository(module, apiProvider.get());
  }

  public static RepositoryModule_SasmaRepositoryFactory create(RepositoryModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    return new RepositoryModule_SasmaRepositoryFactory(module, apiProvider);
  }

  public static ISasmaRepository sasmaRepository(RepositoryModule module, ApiClient api) {
    // Throws a NullPointerException if the module returns null; otherwise returns its object as
    // is.
    return Preconditions.checkNotNullFromProvides(module.sasmaRepository(api));
  }
}
