/*
 * Builds an ICountersRepository from an ApiClient through CountersModule.countersRepository. An
 * instance's get takes the ApiClient from its provider, while the static method is for callers
 * that already hold an ApiClient.
 */
package ru.dortavo.screen.counters.main.module;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.repository.ICountersRepository;

public final class CountersModule_CountersRepositoryFactory implements Provider {
  private final CountersModule module;

  private final javax.inject.Provider<ApiClient> apiProvider;

  public CountersModule_CountersRepositoryFactory(CountersModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ICountersRepository get() {
    // Every get repeats the ApiClient lookup and the module call, and no result is kept.
    return countersRepository(module, apiProvider.get());
  }

  public static CountersModule_CountersRepositoryFactory create(CountersModule module,
      javax.inject.Provider<ApiClient> apiProvider) {
    return new CountersModule_CountersRepositoryFactory(module, apiProvider);
  }

  public static ICountersRepository countersRepository(CountersModule instance, ApiClient api) {
    // A null repository from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.countersRepository(api));
  }
}
