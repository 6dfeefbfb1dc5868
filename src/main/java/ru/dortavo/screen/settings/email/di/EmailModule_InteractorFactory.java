/*
 * Builds an IEmailInteractor by taking a repository and a storage provider from two injected
 * providers and passing both to EmailModule.interactor. The get method routes through the static
 * interactor method, which callers that already hold the parts can also use directly.
 */
package ru.dortavo.screen.settings.email.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.screen.settings.email.IEmailInteractor;
import ru.dortavo.screen.settings.email.IEmailRepository;

public final class EmailModule_InteractorFactory implements Provider<IEmailInteractor> {
  private final EmailModule module;

  private final javax.inject.Provider<IEmailRepository> repositoryProvider;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public EmailModule_InteractorFactory(
      EmailModule module,
      javax.inject.Provider<IEmailRepository> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public IEmailInteractor get() {
    // Queries both providers and the module on every call, and nothing is cached here. Java
    // evaluates the arguments left to right, so the repository is fetched before the storage.
    return interactor(module, repositoryProvider.get(), storageProvider.get());
  }

  public static EmailModule_InteractorFactory create(
      EmailModule module,
      javax.inject.Provider<IEmailRepository> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    return new EmailModule_InteractorFactory(module, repositoryProvider, storageProvider);
  }

  public static IEmailInteractor interactor(
      EmailModule module, IEmailRepository repository, IStorageProvider storage) {
    // A null result from the module raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.interactor(repository, storage));
  }
}
