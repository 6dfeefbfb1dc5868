/*
 * Builds AutopaymentModifyInteractor objects from a storage provider and an autopayment
 * repository. get() resolves both from the held providers and passes them to newInstance, which
 * calls the constructor, so each get() yields a new interactor. The static create and newInstance
 * mirror the constructor for callers without an instance.
 */
package ru.dortavo.screen.autopayment.modify;

import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.screen.autopayment.IAutoPaymentRepository;

public final class AutopaymentModifyInteractor_Factory implements Provider<AutopaymentModifyInteractor> {
  private final javax.inject.Provider<IStorageProvider> storageProvider;

  private final javax.inject.Provider<IAutoPaymentRepository> repositoryProvider;

  public AutopaymentModifyInteractor_Factory(javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<IAutoPaymentRepository> repositoryProvider) {
    this.storageProvider = storageProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AutopaymentModifyInteractor get() {
    // Storage is resolved before the repository to match the constructor's parameter order. The
    // constructor and create take the providers in that same order.
    return newInstance(storageProvider.get(), repositoryProvider.get());
  }

  public static AutopaymentModifyInteractor_Factory create(
      javax.inject.Provider<IStorageProvider> storageProvider,
      javax.inject.Provider<IAutoPaymentRepository> repositoryProvider) {
    return new AutopaymentModifyInteractor_Factory(storageProvider, repositoryProvider);
  }

  public static AutopaymentModifyInteractor newInstance(IStorageProvider storage,
      IAutoPaymentRepository repository) {
    return new AutopaymentModifyInteractor(storage, repository);
  }
}
