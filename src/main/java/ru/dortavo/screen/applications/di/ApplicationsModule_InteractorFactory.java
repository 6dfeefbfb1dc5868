/*
 * Supplies IApplicationsInteractor by feeding an applications repository and an image repository,
 * each resolved from its own held provider, into the module's interactor method. get() resolves
 * both on every call and goes through the static interactor() helper. That helper turns a null
 * from the module into a NullPointerException via checkNotNullFromProvides. create() only bundles
 * the module with the two providers for later use.
 */
package ru.dortavo.screen.applications.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.repository.IApplicationsRepository;
import ru.dortavo.repository.IImageRepository;
import ru.dortavo.screen.applications.IApplicationsInteractor;

public final class ApplicationsModule_InteractorFactory implements Provider {
  private final ApplicationsModule module;

  private final javax.inject.Provider<IApplicationsRepository> repositoryProvider;

  /**
   * Source of the image repository, which becomes the second argument of the module method.
   */
  private final javax.inject.Provider<IImageRepository> immageRepositoryProvider;

  public ApplicationsModule_InteractorFactory(ApplicationsModule module,
      javax.inject.Provider<IApplicationsRepository> repositoryProvider,
      javax.inject.Provider<IImageRepository> immageRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.immageRepositoryProvider = immageRepositoryProvider;
  }

  @Override
  public IApplicationsInteractor get() {
    return interactor(module, repositoryProvider.get(), immageRepositoryProvider.get());
  }

  public static ApplicationsModule_InteractorFactory create(ApplicationsModule module,
      javax.inject.Provider<IApplicationsRepository> repositoryProvider,
      javax.inject.Provider<IImageRepository> immageRepositoryProvider) {
    return new ApplicationsModule_InteractorFactory(module, repositoryProvider, immageRepositoryProvider);
  }

  public static IApplicationsInteractor interactor(ApplicationsModule instance,
      IApplicationsRepository repository, IImageRepository imageRepository) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(repository, imageRepository));
  }
}
