/*
 * Creates an IMainInteractor from a storage provider, an image repository, an ISasmaRepository and
 * a broadcast provider. The constructor only stores the four javax.inject providers, so none of
 * them is asked for a value until get() runs. get() then delegates to the static mainInteractor
 * method, which calls InteractorModule.mainInteractor and rejects a null result.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.broadcastproviders.IBroadcastProvider;
import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.mymts.IMainInteractor;
import ru.dortavo.repository.IImageRepository;
import ru.dortavo.repository.ISasmaRepository;

/**
 * Implements the raw dagger.internal.Provider type, which lets get() declare IMainInteractor as
 * its return type.
 */
public final class InteractorModule_MainInteractorFactory implements Provider {
  private final InteractorModule module;
  private final javax.inject.Provider<IStorageProvider> storageProvider;
  private final javax.inject.Provider<IImageRepository> imageRepositoryProvider;
  private final javax.inject.Provider<ISasmaRepository> sasmaRepositoryProvider;
  private final javax.inject.Provider<IBroadcastProvider> broadcastProvider;

  public InteractorModule_MainInteractorFactory(InteractorModule module,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<IImageRepository> imageRepositoryProvider,
      javax.inject.Provider<ISasmaRepository> sasmaRepositoryProvider,
      javax.inject.Provider<IBroadcastProvider> broadcastProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.imageRepositoryProvider = imageRepositoryProvider;
    this.sasmaRepositoryProvider = sasmaRepositoryProvider;
    this.broadcastProvider = broadcastProvider;
  }

  @Override
  public IMainInteractor get() {
    // Each call pulls a value from all four providers and calls the module again. Nothing is
    // cached here, so repeated calls can yield distinct interactors unless the module or an outer
    // scope reuses one.
    return mainInteractor(module, storageProvider.get(), imageRepositoryProvider.get(), sasmaRepositoryProvider.get(), broadcastProvider.get());
  }

  public static InteractorModule_MainInteractorFactory create(InteractorModule module,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<IImageRepository> imageRepositoryProvider,
      javax.inject.Provider<ISasmaRepository> sasmaRepositoryProvider,
      javax.inject.Provider<IBroadcastProvider> broadcastProvider) {
    return new InteractorModule_MainInteractorFactory(module, storageProvider, imageRepositoryProvider, sasmaRepositoryProvider, broadcastProvider);
  }

  public static IMainInteractor mainInteractor(InteractorModule instance,
      IStorageProvider storageProvider, IImageRepository imageRepository, ISasmaRepository sasmaRepository, IBroadcastProvider broadcastProvider) {
    // Throws NullPointerException through checkNotNullFromProvides if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.mainInteractor(storageProvider, imageRepository, sasmaRepository, broadcastProvider));
  }
}
