/*
 * Builds BepaidInteractor objects from a storage provider. get() resolves the storage from the
 * held provider and passes it to newInstance, which calls the constructor, so each get() makes a
 * new interactor. create and newInstance are static shortcuts for the factory and the interactor.
 */
package ru.dortavo.screen.bepaid;

import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;

public final class BepaidInteractor_Factory implements Provider<BepaidInteractor> {
  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public BepaidInteractor_Factory(javax.inject.Provider<IStorageProvider> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public BepaidInteractor get() {
    return newInstance(storageProvider.get());
  }

  public static BepaidInteractor_Factory create(javax.inject.Provider<IStorageProvider> storageProvider) {
    return new BepaidInteractor_Factory(storageProvider);
  }

  public static BepaidInteractor newInstance(IStorageProvider storage) {
    return new BepaidInteractor(storage);
  }
}
