/*
 * Builds an IMoreInteractor from a storage provider, an image repository, a more-screen
 * repository, an IAuthRepository and a broadcast provider. Construction only records the module
 * and the five javax.inject providers. Every get() call resolves all five and forwards them to
 * InteractorModule.provideMore via the static provideMore method, which also checks the result for
 * null. Code that already holds the five objects can call the static method directly.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.broadcastproviders.IBroadcastProvider;
import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.repository.IImageRepository;
import ru.dortavo.repository.IMoreRepository;
import ru.dortavo.screen.authorize.IAuthRepository;
import ru.dortavo.screen.more.IMoreInteractor;

public final class InteractorModule_ProvideMoreFactory implements Provider {
  private final InteractorModule module;
  private final javax.inject.Provider<IStorageProvider> storageProvider;
  private final javax.inject.Provider<IImageRepository> imageRepositoryProvider;
  /**
   * Supplies the IMoreRepository handed to the module as its third argument.
   */
  private final javax.inject.Provider<IMoreRepository> iMoreRepositoryProvider;
  private final javax.inject.Provider<IAuthRepository> authRepositoryProvider;
  private final javax.inject.Provider<IBroadcastProvider> broadcastProvider;

  public InteractorModule_ProvideMoreFactory(InteractorModule module,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<IImageRepository> imageRepositoryProvider,
      javax.inject.Provider<IMoreRepository> iMoreRepositoryProvider,
      javax.inject.Provider<IAuthRepository> authRepositoryProvider,
      javax.inject.Provider<IBroadcastProvider> broadcastProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.imageRepositoryProvider = imageRepositoryProvider;
    this.iMoreRepositoryProvider = iMoreRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.broadcastProvider = broadcastProvider;
  }

  @Override
  public IMoreInteractor get() {
    // Dependencies are resolved in the listed order on each call, with no caching, so the
    // providers themselves decide whether any instance is reused.
    return provideMore(module, storageProvider.get(), imageRepositoryProvider.get(), iMoreRepositoryProvider.get(), authRepositoryProvider.get(), broadcastProvider.get());
  }

  public static InteractorModule_ProvideMoreFactory create(InteractorModule module,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<IImageRepository> imageRepositoryProvider,
      javax.inject.Provider<IMoreRepository> iMoreRepositoryProvider,
      javax.inject.Provider<IAuthRepository> authRepositoryProvider,
      javax.inject.Provider<IBroadcastProvider> broadcastProvider) {
    // Static factory that mirrors the constructor argument for argument.
    return new InteractorModule_ProvideMoreFactory(module, storageProvider, imageRepositoryProvider, iMoreRepositoryProvider, authRepositoryProvider, broadcastProvider);
  }

  public static IMoreInteractor provideMore(InteractorModule instance,
      IStorageProvider storageProvider, IImageRepository imageRepository, IMoreRepository moreRepository, IAuthRepository authRepository, IBroadcastProvider broadcastProvider) {
    // checkNotNullFromProvides converts a null return from provideMore into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMore(storageProvider, imageRepository, moreRepository, authRepository, broadcastProvider));
  }
}
