/*
 * Dagger members injector for StepRepository. injectMembers calls the provider's get on each
 * injection and passes the result to injectStorageProvider. That method writes the package-visible
 * storageProvider field directly, which works because both classes share a package.
 * StepRepository's constructor relies on this write happening before it reads the field.
 */
package ru.dortavo.repository;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.dortavo.domain.storage.IStorageProvider;

public final class StepRepository_MembersInjector implements MembersInjector<StepRepository> {
  private final Provider<IStorageProvider> storageProvider;

  public StepRepository_MembersInjector(Provider<IStorageProvider> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<StepRepository> create(
      Provider<IStorageProvider> storageProvider) {
    return new StepRepository_MembersInjector(storageProvider);
  }

  @Override
  public void injectMembers(StepRepository instance) {
    injectStorageProvider(instance, storageProvider.get());
  }

  public static void injectStorageProvider(
      StepRepository instance, IStorageProvider storageProvider) {
    instance.storageProvider = storageProvider;
  }
}
