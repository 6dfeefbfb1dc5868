/*
 * Supplies IApplicationsRepository by passing an ApiClient from the held provider to the module's
 * repository(api) method. get() resolves the client on each call and delegates to the static
 * repository() helper, which throws NullPointerException if the module yields null. create() just
 * pairs the module with the provider.
 */
package ru.dortavo.screen.applications.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.repository.IApplicationsRepository;

public final class ApplicationsModule_RepositoryFactory implements Provider {
  private final ApplicationsModule module;

  private final javax.inject.Provider<ApiClient> apiProvider;

  public ApplicationsModule_RepositoryFactory(ApplicationsModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IApplicationsRepository get() {
    return repository(module, apiProvider.get());
  }

  public static ApplicationsModule_RepositoryFactory create(ApplicationsModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    return new ApplicationsModule_RepositoryFactory(module, apiProvider);
  }

  public static IApplicationsRepository repository(ApplicationsModule instance, ApiClient api) {
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
