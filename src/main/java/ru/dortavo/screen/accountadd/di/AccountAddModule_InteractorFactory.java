/*
 * Supplies IAccountAddInteractor by passing an auth repository and a storage provider, each
 * resolved from a held provider, to the module's interactor method. Each get() resolves both
 * dependencies again before delegating to the static interactor() helper. A null from the module
 * surfaces as a NullPointerException from checkNotNullFromProvides. create() and the constructor
 * only store the module and the two providers.
 */
package ru.dortavo.screen.accountadd.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.screen.accountadd.IAccountAddInteractor;
import ru.dortavo.screen.authorize.IAuthRepository;

public final class AccountAddModule_InteractorFactory implements Provider {
  private final AccountAddModule module;

  private final javax.inject.Provider<IAuthRepository> repositoryProvider;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public AccountAddModule_InteractorFactory(AccountAddModule module,
      javax.inject.Provider<IAuthRepository> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public IAccountAddInteractor get() {
    // The repository is fetched before storage, which is the order in which the module method
    // takes its arguments.
    return interactor(module, repositoryProvider.get(), storageProvider.get());
  }

  public static AccountAddModule_InteractorFactory create(AccountAddModule module,
      javax.inject.Provider<IAuthRepository> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    return new AccountAddModule_InteractorFactory(module, repositoryProvider, storageProvider);
  }

  public static IAccountAddInteractor interactor(AccountAddModule instance,
      IAuthRepository repository, IStorageProvider storage) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(repository, storage));
  }
}
