/*
 * Adapts SearchModule's repository method into a provider of ISearchRepository that needs only an
 * ApiClient.
 */
package ru.dortavo.screen.search.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.repository.ISearchRepository;

public final class SearchModule_RepositoryFactory implements Provider<ISearchRepository> {
  private final SearchModule module;

  private final javax.inject.Provider<ApiClient> apiProvider;

  public SearchModule_RepositoryFactory(SearchModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ISearchRepository get() {
    // The client is fetched and the module is asked on every call, so any sharing of repositories
    // comes from the module or the client provider, not from this class.
    return repository(module, apiProvider.get());
  }

  public static SearchModule_RepositoryFactory create(SearchModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    return new SearchModule_RepositoryFactory(module, apiProvider);
  }

  public static ISearchRepository repository(SearchModule instance, ApiClient api) {
    // A null repository from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
