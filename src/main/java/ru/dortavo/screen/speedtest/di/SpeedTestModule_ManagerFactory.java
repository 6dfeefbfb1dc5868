/*
 * Supplies an INetSpeedManager by taking a Context from the stored provider and passing it to
 * SpeedTestModule.manager, through the static manager method that also checks the result for null.
 */
package ru.dortavo.screen.speedtest.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.screens.speedtest.measurements.INetSpeedManager;

public final class SpeedTestModule_ManagerFactory implements Provider<INetSpeedManager> {
  private final SpeedTestModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public SpeedTestModule_ManagerFactory(
      SpeedTestModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public INetSpeedManager get() {
    // Nothing is cached, so each call asks for a Context and calls the module again.
    return manager(module, contextProvider.get());
  }

  public static SpeedTestModule_ManagerFactory create(
      SpeedTestModule module, javax.inject.Provider<Context> contextProvider) {
    return new SpeedTestModule_ManagerFactory(module, contextProvider);
  }

  public static INetSpeedManager manager(SpeedTestModule module, Context context) {
    // Throws NullPointerException on a null manager.
    return Preconditions.checkNotNullFromProvides(module.manager(context));
  }
}
