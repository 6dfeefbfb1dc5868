/*
 * Supplies the autopayment repository from AutoPaymentModule.repository, which takes an ApiClient.
 * get() resolves the client from the stored provider and passes it with the module to the static
 * repository method. That method throws NullPointerException if the module returns null.
 */
package ru.dortavo.screen.autopayment.main.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.screen.autopayment.IAutoPaymentRepository;

public final class AutoPaymentModule_RepositoryFactory
    implements Provider<IAutoPaymentRepository> {

  private final AutoPaymentModule module;

  private final javax.inject.Provider<ApiClient> belApiProvider;

  public AutoPaymentModule_RepositoryFactory(
      AutoPaymentModule module, javax.inject.Provider<ApiClient> belApiProvider) {
    this.module = module;
    this.belApiProvider = belApiProvider;
  }

  @Override
  public IAutoPaymentRepository get() {
    // The client is fetched anew on each call, so each get() asks the module for a repository
    // again.
    return repository(module, belApiProvider.get());
  }

  public static AutoPaymentModule_RepositoryFactory create(
      AutoPaymentModule module, javax.inject.Provider<ApiClient> belApiProvider) {
    return new AutoPaymentModule_RepositoryFactory(module, belApiProvider);
  }

  public static IAutoPaymentRepository repository(AutoPaymentModule instance,
      ApiClient belApiClient) {
    return Preconditions.checkNotNullFromProvides(instance.repository(belApiClient));
  }
}
