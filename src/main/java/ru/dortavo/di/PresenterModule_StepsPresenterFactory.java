/*
 * Builds a StepsPresenter from a Context and an MTSRouter through the held PresenterModule,
 * checking that the module's result is non-null.
 */
package ru.dortavo.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.screen.steps.StepsPresenter;

public final class PresenterModule_StepsPresenterFactory implements Provider<StepsPresenter> {
  private final PresenterModule module;

  private final javax.inject.Provider<Context> androidContextProvider;

  private final javax.inject.Provider<MTSRouter> routerProvider;

  public PresenterModule_StepsPresenterFactory(PresenterModule module,
      javax.inject.Provider<Context> androidContextProvider,
      javax.inject.Provider<MTSRouter> routerProvider) {
    this.module = module;
    this.androidContextProvider = androidContextProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public StepsPresenter get() {
    // Java evaluates arguments left to right, so the context is fetched before the router. If
    // either provider throws, the module is never called.
    return stepsPresenter(module, androidContextProvider.get(), routerProvider.get());
  }

  /**
   * Static form usable with already-resolved dependencies; a null from the module raises a
   * NullPointerException.
   */
  public static StepsPresenter stepsPresenter(PresenterModule module, Context androidContext, MTSRouter router) {
    return Preconditions.checkNotNullFromProvides(module.stepsPresenter(androidContext, router));
  }
}
