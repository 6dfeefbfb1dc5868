/*
 * Supplies an IMetricaRepository straight from RepositoryModule.metricaRepository, which takes no
 * dependencies. The static metricaRepository rejects a null result, and get calls it anew each
 * time.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.repository.IMetricaRepository;

public final class RepositoryModule_MetricaRepositoryFactory implements Provider<IMetricaRepository> {
  private final RepositoryModule module;

  public RepositoryModule_MetricaRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public IMetricaRepository get() {
    return metricaRepository(module);
  }

  /**
   * Wraps the constructor; each call yields a separate factory.
   */
  public static RepositoryModule_MetricaRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_MetricaRepositoryFactory(module);
  }

  public static IMetricaRepository metricaRepository(RepositoryModule module) {
    return Preconditions.checkNotNullFromProvides(module.metricaRepository());
  }
}
