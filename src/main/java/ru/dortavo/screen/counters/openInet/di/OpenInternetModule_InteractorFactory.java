/*
 * Supplies an IOpenInternetInteractor by taking an open-internet repository and a storage provider
 * from their providers and passing them to OpenInternetModule.interactor. The instance built by
 * create puts off both lookups until get. The static interactor method serves callers that already
 * hold both values.
 */
package ru.dortavo.screen.counters.openInet.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.screen.counters.openInet.IOpenInternetInteractor;
import ru.dortavo.screen.counters.openInet.IOpenInternetRepository;

public final class OpenInternetModule_InteractorFactory implements Provider {
  private final OpenInternetModule module;

  private final javax.inject.Provider<IOpenInternetRepository> repositoryProvider;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public OpenInternetModule_InteractorFactory(OpenInternetModule module,
      javax.inject.Provider<IOpenInternetRepository> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public IOpenInternetInteractor get() {
    // The repository is fetched before storage, matching the module's parameter order. Each get
    // repeats both lookups and the module call.
    return interactor(module, repositoryProvider.get(), storageProvider.get());
  }

  public static OpenInternetModule_InteractorFactory create(OpenInternetModule module,
      javax.inject.Provider<IOpenInternetRepository> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    return new OpenInternetModule_InteractorFactory(module, repositoryProvider, storageProvider);
  }

  public static IOpenInternetInteractor interactor(OpenInternetModule instance,
      IOpenInternetRepository repository, IStorageProvider storageProvider) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.interactor(repository, storageProvider));
  }
}
