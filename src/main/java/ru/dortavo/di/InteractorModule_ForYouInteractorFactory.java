/*
 * Produces an IForYouInteractor by fetching a for-you repository and a storage provider from their
 * providers each time get() is called, then passing both to InteractorModule.forYouInteractor.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.repository.IForYouRepository;
import ru.dortavo.screen.foryou.IForYouInteractor;

public final class InteractorModule_ForYouInteractorFactory implements Provider {
  private final InteractorModule module;
  private final javax.inject.Provider<IForYouRepository> repositoryProvider;
  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public InteractorModule_ForYouInteractorFactory(InteractorModule module,
      javax.inject.Provider<IForYouRepository> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public IForYouInteractor get() {
    // The repository is resolved before storage, matching the module method's parameter order.
    return forYouInteractor(module, repositoryProvider.get(), storageProvider.get());
  }

  /**
   * Same as the constructor, offered as a static entry point.
   */
  public static InteractorModule_ForYouInteractorFactory create(InteractorModule module,
      javax.inject.Provider<IForYouRepository> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    return new InteractorModule_ForYouInteractorFactory(module, repositoryProvider, storageProvider);
  }

  public static IForYouInteractor forYouInteractor(InteractorModule instance,
      IForYouRepository repository, IStorageProvider storageProvider) {
    // checkNotNullFromProvides turns a null result from the module method into a
    // NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.forYouInteractor(repository, storageProvider));
  }
}
