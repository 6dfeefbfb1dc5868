/*
 * Supplies the counter details repository by fetching an ApiClient and passing it to
 * CounterDetailsModule.counterDetailsRepository. It is the first step of the counter details
 * chain, ahead of the interactor and presenter factories.
 */
package ru.dortavo.screen.counters.details.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.repository.ICounterDetailsRepository;

public final class CounterDetailsModule_CounterDetailsRepositoryFactory
    implements Provider<ICounterDetailsRepository> {
  private final CounterDetailsModule module;

  /**
   * Read on every get(), not at construction, so the client is obtained only when a repository is
   * requested.
   */
  private final javax.inject.Provider<ApiClient> apiProvider;

  public CounterDetailsModule_CounterDetailsRepositoryFactory(
      CounterDetailsModule module, javax.inject.Provider<ApiClient> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ICounterDetailsRepository get() {
    // No repository is kept between calls, so the module runs again with a freshly fetched client
    // each time.
    return counterDetailsRepository(module, apiProvider.get());
  }

  public static CounterDetailsModule_CounterDetailsRepositoryFactory create(
      CounterDetailsModule module, javax.inject.Provider<ApiClient> apiProvider) {
    return new CounterDetailsModule_CounterDetailsRepositoryFactory(module, apiProvider);
  }

  public static ICounterDetailsRepository counterDetailsRepository(
      CounterDetailsModule instance, ApiClient client) {
    // The module's result is null-checked, and null produces an exception.
    return Preconditions.checkNotNullFromProvides(instance.counterDetailsRepository(client));
  }
}
