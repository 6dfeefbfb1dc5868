/*
 * Supplies the wrong-payment-transfer repository by giving an ApiClient from the injected provider
 * to WrongPaymentTransferModule.repository. create stores the module and provider. Each get call
 * resolves the client again and goes through the static repository method, which can also be
 * called with an existing ApiClient.
 */
package ru.dortavo.screen.wrongpaymenttransfer.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.repository.IWrongPaymentTransferRepository;

public final class WrongPaymentTransferModule_RepositoryFactory implements Provider<IWrongPaymentTransferRepository> {
  private final WrongPaymentTransferModule module;

  private final javax.inject.Provider<ApiClient> apiProvider;

  public WrongPaymentTransferModule_RepositoryFactory(WrongPaymentTransferModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IWrongPaymentTransferRepository get() {
    return repository(module, apiProvider.get());
  }

  public static WrongPaymentTransferModule_RepositoryFactory create(
      WrongPaymentTransferModule module, javax.inject.Provider<ApiClient> apiProvider) {
    return new WrongPaymentTransferModule_RepositoryFactory(module, apiProvider);
  }

  public static IWrongPaymentTransferRepository repository(WrongPaymentTransferModule instance,
      ApiClient api) {
    // A null from the module method throws an exception here, so callers never receive a null
    // repository.
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
