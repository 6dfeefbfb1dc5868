/*
 * Supplies an IShareBalanceInteractor: get pulls a share-balance repository and a storage provider
 * from the injected providers and passes them to ShareBalanceModule.interactor through the static
 * interactor method. The three fields are set once by the constructor or create and never change,
 * so one factory object can serve many get calls.
 */
package ru.dortavo.screen.shareBalance.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.screen.shareBalance.IShareBalanceInteractor;
import ru.dortavo.screen.shareBalance.IShareBalanceRepository;

public final class ShareBalanceModule_InteractorFactory
    implements Provider<IShareBalanceInteractor> {
  private final ShareBalanceModule module;

  private final javax.inject.Provider<IShareBalanceRepository> repositoryProvider;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public ShareBalanceModule_InteractorFactory(
      ShareBalanceModule module,
      javax.inject.Provider<IShareBalanceRepository> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public IShareBalanceInteractor get() {
    // No result is remembered between calls. The repository provider is asked before the storage
    // provider because arguments are evaluated left to right.
    return interactor(module, repositoryProvider.get(), storageProvider.get());
  }

  public static ShareBalanceModule_InteractorFactory create(
      ShareBalanceModule module,
      javax.inject.Provider<IShareBalanceRepository> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    return new ShareBalanceModule_InteractorFactory(module, repositoryProvider, storageProvider);
  }

  public static IShareBalanceInteractor interactor(
      ShareBalanceModule module, IShareBalanceRepository repository, IStorageProvider storage) {
    // Throws NullPointerException when the module hands back null.
    return Preconditions.checkNotNullFromProvides(module.interactor(repository, storage));
  }
}
