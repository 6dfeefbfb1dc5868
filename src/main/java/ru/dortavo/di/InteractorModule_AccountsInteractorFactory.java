/*
 * Builds an IAccountsInteractor on demand from four dependencies: an accounts repository, an image
 * repository, a broadcast provider and a storage provider. Their javax.inject providers are kept
 * at construction and read only inside get(), which hands the results to
 * InteractorModule.accountsInteractor through the static accountsInteractor method.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.broadcastproviders.IBroadcastProvider;
import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.repository.IAccountsRepository;
import ru.dortavo.repository.IImageRepository;
import ru.dortavo.screen.accounts.IAccountsInteractor;

public final class InteractorModule_AccountsInteractorFactory implements Provider {
  /**
   * The module instance whose accountsInteractor method does the real construction.
   */
  private final InteractorModule module;
  private final javax.inject.Provider<IAccountsRepository> repoProvider;
  private final javax.inject.Provider<IImageRepository> imageRepositoryProvider;
  private final javax.inject.Provider<IBroadcastProvider> broadcastProvider;
  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public InteractorModule_AccountsInteractorFactory(InteractorModule module,
      javax.inject.Provider<IAccountsRepository> repoProvider,
      javax.inject.Provider<IImageRepository> imageRepositoryProvider,
      javax.inject.Provider<IBroadcastProvider> broadcastProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.imageRepositoryProvider = imageRepositoryProvider;
    this.broadcastProvider = broadcastProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public IAccountsInteractor get() {
    // Every call resolves all four providers again and makes a fresh module call, so whether
    // instances are shared between calls depends entirely on those providers and the module.
    return accountsInteractor(module, repoProvider.get(), imageRepositoryProvider.get(), broadcastProvider.get(), storageProvider.get());
  }

  public static InteractorModule_AccountsInteractorFactory create(InteractorModule module,
      javax.inject.Provider<IAccountsRepository> repoProvider,
      javax.inject.Provider<IImageRepository> imageRepositoryProvider,
      javax.inject.Provider<IBroadcastProvider> broadcastProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    return new InteractorModule_AccountsInteractorFactory(module, repoProvider, imageRepositoryProvider, broadcastProvider, storageProvider);
  }

  public static IAccountsInteractor accountsInteractor(InteractorModule instance,
      IAccountsRepository repo, IImageRepository imageRepository, IBroadcastProvider broadcastProvider, IStorageProvider storageProvider) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // missing interactor fails here rather than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.accountsInteractor(repo, imageRepository, broadcastProvider, storageProvider));
  }
}
