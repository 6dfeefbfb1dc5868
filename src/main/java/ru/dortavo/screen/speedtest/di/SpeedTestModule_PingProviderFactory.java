/*
 * Supplies a Single<Integer> from SpeedTestModule.pingProvider, which takes no arguments, so the
 * module is the only field this factory holds.
 */
package ru.dortavo.screen.speedtest.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Single;

public final class SpeedTestModule_PingProviderFactory implements Provider<Single<Integer>> {
  private final SpeedTestModule module;

  public SpeedTestModule_PingProviderFactory(SpeedTestModule module) {
    this.module = module;
  }

  @Override
  public Single<Integer> get() {
    return pingProvider(module);
  }

  public static SpeedTestModule_PingProviderFactory create(SpeedTestModule module) {
    return new SpeedTestModule_PingProviderFactory(module);
  }

  public static Single<Integer> pingProvider(SpeedTestModule module) {
    // Each call runs the module method again, and null from it throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.pingProvider());
  }
}
