/*
 * Provides IServiceDetailInteractor by passing a service-detail repository and a storage provider
 * to ServiceDetailModule's interactor method. Both come from injected providers and are resolved
 * on each get(), repository first, then storage. The static interactor helper performs the module
 * call and the null check, so it also serves callers that hold plain instances.
 */
package ru.dortavo.screen.servicedetail.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.screen.servicedetail.legacySources.IServiceDetailInteractor;
import ru.dortavo.screen.servicedetail.legacySources.IServiceDetailRepository;

public final class ServiceDetailModule_InteractorFactory implements Provider<IServiceDetailInteractor> {
  private final ServiceDetailModule module;

  /**
   * Supplies the repository the module's interactor is built on; it is queried once per get().
   */
  private final javax.inject.Provider<IServiceDetailRepository> repositoryProvider;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public ServiceDetailModule_InteractorFactory(ServiceDetailModule module,
      javax.inject.Provider<IServiceDetailRepository> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public IServiceDetailInteractor get() {
    return interactor(module, repositoryProvider.get(), storageProvider.get());
  }

  public static ServiceDetailModule_InteractorFactory create(ServiceDetailModule module,
      javax.inject.Provider<IServiceDetailRepository> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    return new ServiceDetailModule_InteractorFactory(module, repositoryProvider, storageProvider);
  }

  public static IServiceDetailInteractor interactor(ServiceDetailModule instance,
      IServiceDetailRepository repository, IStorageProvider storageProvider) {
    // Throws a NullPointerException if the module returns null instead of passing it on to
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.interactor(repository, storageProvider));
  }
}
