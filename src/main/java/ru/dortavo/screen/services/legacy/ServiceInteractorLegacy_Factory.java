/*
 * Constructs ServiceInteractorLegacy directly from a legacy service repository and an image
 * repository. get() resolves both through the stored providers, service repository first, and
 * forwards them to newInstance. create builds the object that holds the providers, and newInstance
 * accepts finished instances.
 */
package ru.dortavo.screen.services.legacy;

import dagger.internal.Provider;

import ru.dortavo.repository.IImageRepository;

public final class ServiceInteractorLegacy_Factory implements Provider<ServiceInteractorLegacy> {
  private final javax.inject.Provider<IServiceRepositoryLegacy> repositoryProvider;

  private final javax.inject.Provider<IImageRepository> imageRepositoryProvider;

  public ServiceInteractorLegacy_Factory(javax.inject.Provider<IServiceRepositoryLegacy> repositoryProvider,
      javax.inject.Provider<IImageRepository> imageRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.imageRepositoryProvider = imageRepositoryProvider;
  }

  @Override
  public ServiceInteractorLegacy get() {
    // Each call returns a new interactor; nothing is cached here, and any reuse comes only from
    // how the two providers behave.
    return newInstance(repositoryProvider.get(), imageRepositoryProvider.get());
  }

  public static ServiceInteractorLegacy_Factory create(
      javax.inject.Provider<IServiceRepositoryLegacy> repositoryProvider,
      javax.inject.Provider<IImageRepository> imageRepositoryProvider) {
    return new ServiceInteractorLegacy_Factory(repositoryProvider, imageRepositoryProvider);
  }

  public static ServiceInteractorLegacy newInstance(IServiceRepositoryLegacy repositoryProvider,
      IImageRepository imageRepositoryProvider) {
    return new ServiceInteractorLegacy(repositoryProvider, imageRepositoryProvider);
  }
}
