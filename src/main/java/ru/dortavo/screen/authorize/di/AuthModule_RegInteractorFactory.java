/*
 * Supplies IRegistrationInteractor through the module's regInteractor method, with the same
 * storage-and-repository inputs as the login interactor factory. get() resolves storage and the
 * repository on each call and defers to the static regInteractor() helper. That helper throws
 * NullPointerException if the module returns null. create() simply wraps the module and the two
 * providers.
 */
package ru.dortavo.screen.authorize.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.screen.authorize.IAuthRepository;
import ru.dortavo.screen.registration.IRegistrationInteractor;

public final class AuthModule_RegInteractorFactory implements Provider {
  private final AuthModule module;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  private final javax.inject.Provider<IAuthRepository> repositoryProvider;

  public AuthModule_RegInteractorFactory(AuthModule module,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<IAuthRepository> repositoryProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IRegistrationInteractor get() {
    // Storage is resolved before the repository, which matches the order of regInteractor's
    // parameters.
    return regInteractor(module, storageProvider.get(), repositoryProvider.get());
  }

  public static AuthModule_RegInteractorFactory create(AuthModule module,
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<IAuthRepository> repositoryProvider) {
    return new AuthModule_RegInteractorFactory(module, storageProvider, repositoryProvider);
  }

  public static IRegistrationInteractor regInteractor(AuthModule instance, IStorageProvider storage,
      IAuthRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.regInteractor(storage, repository));
  }
}
