/*
 * Supplies an IPasswordChangeInteractor made by PasswordChangeModule.interactor from a
 * password-change repository and a storage provider. The factory resolves both dependencies on
 * each get() and hands them to the static interactor method. That method can also be called
 * directly with values already resolved.
 */
package ru.dortavo.screen.passwordChange.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.screen.passwordChange.IPasswordChangeInteractor;
import ru.dortavo.screen.passwordChange.IPasswordChangeRepository;

public final class PasswordChangeModule_InteractorFactory implements Provider<IPasswordChangeInteractor> {
  private final PasswordChangeModule module;

  private final javax.inject.Provider<IPasswordChangeRepository> repoProvider;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public PasswordChangeModule_InteractorFactory(PasswordChangeModule module,
      javax.inject.Provider<IPasswordChangeRepository> repoProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public IPasswordChangeInteractor get() {
    // The repository provider is asked before the storage provider, and both are asked again on
    // every call, so this object never holds an interactor of its own.
    return interactor(module, repoProvider.get(), storageProvider.get());
  }

  public static PasswordChangeModule_InteractorFactory create(PasswordChangeModule module,
      javax.inject.Provider<IPasswordChangeRepository> repoProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    return new PasswordChangeModule_InteractorFactory(module, repoProvider, storageProvider);
  }

  public static IPasswordChangeInteractor interactor(PasswordChangeModule instance,
      IPasswordChangeRepository repo, IStorageProvider storageProvider) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(repo, storageProvider));
  }
}
