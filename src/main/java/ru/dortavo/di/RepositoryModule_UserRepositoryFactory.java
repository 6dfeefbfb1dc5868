/*
 * Provides an IUserRepository built by RepositoryModule.userRepository from an IStorageProvider,
 * its only dependency; no ApiClient is involved. get resolves the storage provider on every call
 * and passes it to the static userRepository, which throws a NullPointerException if the module
 * returns null.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.repository.IUserRepository;

public final class RepositoryModule_UserRepositoryFactory implements Provider<IUserRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public RepositoryModule_UserRepositoryFactory(RepositoryModule module,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public IUserRepository get() {
    // The storage object is fetched here rather than at construction, so it is whatever the
    // provider returns at the time of each call.
    return userRepository(module, storageProvider.get());
  }

  public static RepositoryModule_UserRepositoryFactory create(RepositoryModule module,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    return new RepositoryModule_UserRepositoryFactory(module, storageProvider);
  }

  public static IUserRepository userRepository(RepositoryModule module,
      IStorageProvider storageProvider) {
    return Preconditions.checkNotNullFromProvides(module.userRepository(storageProvider));
  }
}
