/*
 * Builds the payment history interactor from a transfer history repository and a storage provider.
 * Both are pulled from their injected providers and passed to the module's interactor() method.
 * Each get() call resolves the two dependencies again and asks the module for a new result,
 * because this class caches nothing itself.
 */
package ru.dortavo.screen.paymenthistory.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.repository.ITransferHistoryRepository;
import ru.dortavo.screen.paymenthistory.IPaymentHistoryInteractor;

public final class PaymentHistoryModule_InteractorFactory implements Provider<IPaymentHistoryInteractor> {
  private final PaymentHistoryModule module;

  private final javax.inject.Provider<ITransferHistoryRepository> repositoryProvider;

  private final javax.inject.Provider<IStorageProvider> storageProvider;

  public PaymentHistoryModule_InteractorFactory(PaymentHistoryModule module,
      javax.inject.Provider<ITransferHistoryRepository> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public IPaymentHistoryInteractor get() {
    // The providers are resolved on every call. Whether the same repository or storage object
    // comes back depends on how those providers are scoped, not on this factory.
    return interactor(module, repositoryProvider.get(), storageProvider.get());
  }

  public static PaymentHistoryModule_InteractorFactory create(PaymentHistoryModule module,
      javax.inject.Provider<ITransferHistoryRepository> repositoryProvider,
      javax.inject.Provider<IStorageProvider> storageProvider) {
    return new PaymentHistoryModule_InteractorFactory(module, repositoryProvider, storageProvider);
  }

  public static IPaymentHistoryInteractor interactor(PaymentHistoryModule instance,
      ITransferHistoryRepository repository, IStorageProvider storage) {
    // A null from the module raises NullPointerException here instead of handing a null interactor
    // to whoever injects it.
    return Preconditions.checkNotNullFromProvides(instance.interactor(repository, storage));
  }
}
