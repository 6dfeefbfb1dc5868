/*
 * Provider that hands out the Context from AppModule.provideContext, asking the module again on
 * each get.
 */
package ru.dortavo.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the application Context held by AppModule, with no dependencies.
 */
public final class AppModule_ProvideContextFactory implements Provider<Context> {
  private final AppModule module;

  public AppModule_ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static AppModule_ProvideContextFactory create(AppModule module) {
    return new AppModule_ProvideContextFactory(module);
  }

  public static Context provideContext(AppModule instance) {
    // A null from the module throws here, so it never reaches the object being built.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
