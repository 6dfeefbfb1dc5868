/*
 * Wraps ServiceDetailModule's repository method as a provider of IServiceDetailRepository built
 * from an ApiClient.
 */
package ru.dortavo.screen.servicedetail.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.screen.servicedetail.legacySources.IServiceDetailRepository;

public final class ServiceDetailModule_RepositoryFactory implements Provider<IServiceDetailRepository> {
  private final ServiceDetailModule module;

  /**
   * Source of the ApiClient handed to the module, consulted on each get() rather than once at
   * construction.
   */
  private final javax.inject.Provider<ApiClient> belApiProvider;

  public ServiceDetailModule_RepositoryFactory(ServiceDetailModule module,
      javax.inject.Provider<ApiClient> belApiProvider) {
    this.module = module;
    this.belApiProvider = belApiProvider;
  }

  @Override
  public IServiceDetailRepository get() {
    // Every call resolves the client afresh and asks the module again.
    return repository(module, belApiProvider.get());
  }

  public static ServiceDetailModule_RepositoryFactory create(ServiceDetailModule module,
      javax.inject.Provider<ApiClient> belApiProvider) {
    return new ServiceDetailModule_RepositoryFactory(module, belApiProvider);
  }

  public static IServiceDetailRepository repository(ServiceDetailModule instance, ApiClient api) {
    // A null repository from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
