/*
 * Supplies IAuthInteractor by calling the module's interactor method with a storage provider and
 * an auth repository taken from two held providers. get() resolves both afresh on every call and
 * goes through the static interactor() helper, where checkNotNullFromProvides throws
 * NullPointerException on a null result. create() only stores the module and the providers.
 */
package ru.dortavo.screen.authorize.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.screen.authorize.IAuthRepository;
import ru.dortavo.screen.authorize.phone.IAuthInteractor;

public final class AuthModule_InteractorFactory implements Provider {
  private final AuthModule module;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  private final javax.inject.Provider<IAuthRepository> repositoryProvider;

  public AuthModule_InteractorFactory(AuthModule module,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<IAuthRepository> repositoryProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IAuthInteractor get() {
    // Storage comes first here, the reverse of the account-add interactor, so the argument order
    // must follow this module's signature.
    return interactor(module, storageProvider.get(), repositoryProvider.get());
  }

  public static AuthModule_InteractorFactory create(AuthModule module,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<IAuthRepository> repositoryProvider) {
    return new AuthModule_InteractorFactory(module, storageProvider, repositoryProvider);
  }

  public static IAuthInteractor interactor(AuthModule instance, IStorageProvider storage,
      IAuthRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(storage, repository));
  }
}
