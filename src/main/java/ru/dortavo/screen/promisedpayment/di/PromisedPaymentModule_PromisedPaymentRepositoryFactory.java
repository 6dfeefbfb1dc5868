/*
 * Supplies the promised payment repository by passing the ApiClient from apiProvider to the
 * module's promisedPaymentRepository() method.
 */
package ru.dortavo.screen.promisedpayment.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.repository.IPromisedPaymentRepository;

public final class PromisedPaymentModule_PromisedPaymentRepositoryFactory implements Provider<IPromisedPaymentRepository> {
  private final PromisedPaymentModule module;

  /**
   * Kept as a provider rather than an ApiClient instance, so the client is looked up only when
   * get() runs, not when this factory is constructed.
   */
  private final javax.inject.Provider<ApiClient> apiProvider;

  public PromisedPaymentModule_PromisedPaymentRepositoryFactory(PromisedPaymentModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IPromisedPaymentRepository get() {
    return promisedPaymentRepository(module, apiProvider.get());
  }

  public static PromisedPaymentModule_PromisedPaymentRepositoryFactory create(
      PromisedPaymentModule module, javax.inject.Provider<ApiClient> apiProvider) {
    return new PromisedPaymentModule_PromisedPaymentRepositoryFactory(module, apiProvider);
  }

  public static IPromisedPaymentRepository promisedPaymentRepository(PromisedPaymentModule instance,
      ApiClient api) {
    // A null repository from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.promisedPaymentRepository(api));
  }
}
