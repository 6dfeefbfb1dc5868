/*
 * Supplies a Single<String> by passing a Context from its provider to
 * SpeedTestModule.imeiProvider. SpeedTestModule_InteractorFactory takes a provider of this same
 * Single<String> type as its imei input.
 */
package ru.dortavo.screen.speedtest.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Single;

public final class SpeedTestModule_ImeiProviderFactory implements Provider<Single<String>> {
  private final SpeedTestModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public SpeedTestModule_ImeiProviderFactory(
      SpeedTestModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Single<String> get() {
    // A fresh Context lookup and module call occur on every call, and a null result throws
    // NullPointerException in imeiProvider below.
    return imeiProvider(module, contextProvider.get());
  }

  public static SpeedTestModule_ImeiProviderFactory create(
      SpeedTestModule module, javax.inject.Provider<Context> contextProvider) {
    return new SpeedTestModule_ImeiProviderFactory(module, contextProvider);
  }

  public static Single<String> imeiProvider(SpeedTestModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.imeiProvider(context));
  }
}
