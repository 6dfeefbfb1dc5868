/*
 * Supplies an ISpeedTestRepository by passing an ApiClient from its provider to
 * SpeedTestModule.repository. The create method and the constructor just store the module and
 * provider.
 */
package ru.dortavo.screen.speedtest.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.network.ApiClient;
import ru.dortavo.screen.speedtest.ISpeedTestRepository;

public final class SpeedTestModule_RepositoryFactory implements Provider<ISpeedTestRepository> {
  private final SpeedTestModule module;

  private final javax.inject.Provider<ApiClient> belApiProvider;

  public SpeedTestModule_RepositoryFactory(
      SpeedTestModule module, javax.inject.Provider<ApiClient> belApiProvider) {
    this.module = module;
    this.belApiProvider = belApiProvider;
  }

  @Override
  public ISpeedTestRepository get() {
    // Fetches the client and calls the module on every call, and this class holds no repository
    // between calls.
    return repository(module, belApiProvider.get());
  }

  public static SpeedTestModule_RepositoryFactory create(
      SpeedTestModule module, javax.inject.Provider<ApiClient> belApiProvider) {
    return new SpeedTestModule_RepositoryFactory(module, belApiProvider);
  }

  public static ISpeedTestRepository repository(SpeedTestModule module, ApiClient belApi) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.repository(belApi));
  }
}
