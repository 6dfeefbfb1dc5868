/*
 * Supplies an IForYouRepository from a single ApiClient dependency through
 * RepositoryModule.forYouRepository, with a non-null check on the result.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.repository.IForYouRepository;

public final class RepositoryModule_ForYouRepositoryFactory implements Provider<IForYouRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<ApiClient> apiProvider;

  public RepositoryModule_ForYouRepositoryFactory(RepositoryModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IForYouRepository get() {
    // The ApiClient provider is read on every call, and the module is asked again each time.
    return forYouRepository(module, apiProvider.get());
  }

  public static RepositoryModule_ForYouRepositoryFactory create(RepositoryModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    return new RepositoryModule_ForYouRepositoryFactory(module, apiProvider);
  }

  /**
   * Static path for an already-resolved ApiClient; a null module result raises a
   * NullPointerException.
   */
  public static IForYouRepository forYouRepository(RepositoryModule module, ApiClient api) {
    return Preconditions.checkNotNullFromProvides(module.forYouRepository(api));
  }
}
