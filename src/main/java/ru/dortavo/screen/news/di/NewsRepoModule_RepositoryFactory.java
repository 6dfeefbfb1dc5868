/*
 * Supplies an INewsRepository built by NewsRepoModule.repository from an ApiClient taken from the
 * injected provider. get() and the static repository method share one path: the instance form
 * resolves the client itself, while the static form takes one ready-made. Both reject a null
 * result from the module.
 */
package ru.dortavo.screen.news.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.screen.news.INewsRepository;

public final class NewsRepoModule_RepositoryFactory implements Provider<INewsRepository> {
  private final NewsRepoModule module;

  private final javax.inject.Provider<ApiClient> apiProvider;

  public NewsRepoModule_RepositoryFactory(NewsRepoModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public INewsRepository get() {
    return repository(module, apiProvider.get());
  }

  public static NewsRepoModule_RepositoryFactory create(NewsRepoModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    return new NewsRepoModule_RepositoryFactory(module, apiProvider);
  }

  public static INewsRepository repository(NewsRepoModule instance, ApiClient api) {
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
