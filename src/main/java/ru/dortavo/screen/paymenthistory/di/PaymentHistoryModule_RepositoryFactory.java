/*
 * Supplies the transfer history repository by handing the ApiClient obtained from belApiProvider
 * to the module's repository() method.
 */
package ru.dortavo.screen.paymenthistory.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.repository.ITransferHistoryRepository;

public final class PaymentHistoryModule_RepositoryFactory implements Provider<ITransferHistoryRepository> {
  private final PaymentHistoryModule module;

  /**
   * Resolved on each get(), so the repository receives whatever ApiClient instance that provider
   * yields at that moment.
   */
  private final javax.inject.Provider<ApiClient> belApiProvider;

  public PaymentHistoryModule_RepositoryFactory(PaymentHistoryModule module,
      javax.inject.Provider<ApiClient> belApiProvider) {
    this.module = module;
    this.belApiProvider = belApiProvider;
  }

  @Override
  public ITransferHistoryRepository get() {
    return repository(module, belApiProvider.get());
  }

  public static PaymentHistoryModule_RepositoryFactory create(PaymentHistoryModule module,
      javax.inject.Provider<ApiClient> belApiProvider) {
    return new PaymentHistoryModule_RepositoryFactory(module, belApiProvider);
  }

  public static ITransferHistoryRepository repository(PaymentHistoryModule instance,
      ApiClient belApi) {
    // A null repository from the module throws NullPointerException here rather than reaching a
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.repository(belApi));
  }
}
