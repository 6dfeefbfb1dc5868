/*
 * Builds an IOpenInternetRepository from an ApiClient through OpenInternetModule.repository. It
 * does this either lazily, via get on an instance from create, or directly through the static
 * repository method.
 */
package ru.dortavo.screen.counters.openInet.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.screen.counters.openInet.IOpenInternetRepository;

public final class OpenInternetModule_RepositoryFactory implements Provider {
  private final OpenInternetModule module;

  private final javax.inject.Provider<ApiClient> belApiProvider;

  public OpenInternetModule_RepositoryFactory(OpenInternetModule module,
      javax.inject.Provider<ApiClient> belApiProvider) {
    this.module = module;
    this.belApiProvider = belApiProvider;
  }

  @Override
  public IOpenInternetRepository get() {
    // Every get repeats the ApiClient lookup and calls the module again, and this factory stores
    // no result.
    return repository(module, belApiProvider.get());
  }

  public static OpenInternetModule_RepositoryFactory create(OpenInternetModule module,
      javax.inject.Provider<ApiClient> belApiProvider) {
    return new OpenInternetModule_RepositoryFactory(module, belApiProvider);
  }

  public static IOpenInternetRepository repository(OpenInternetModule instance, ApiClient api) {
    // A null repository from the module causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
