/*
 * Supplies a StepActivationPresenter by resolving a Context and an MTSRouter from their providers
 * and passing both to the held PresenterModule. The instance get method delegates to the static
 * stepActivationPresenter, so callers that already hold the dependencies can build the presenter
 * without this object. Either path throws if the module returns null.
 */
package ru.dortavo.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.screen.stepsactivation.StepActivationPresenter;

public final class PresenterModule_StepActivationPresenterFactory implements Provider<StepActivationPresenter> {
  private final PresenterModule module;

  private final javax.inject.Provider<Context> androidContextProvider;

  private final javax.inject.Provider<MTSRouter> routerProvider;

  public PresenterModule_StepActivationPresenterFactory(PresenterModule module,
      javax.inject.Provider<Context> androidContextProvider,
      javax.inject.Provider<MTSRouter> routerProvider) {
    this.module = module;
    this.androidContextProvider = androidContextProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public StepActivationPresenter get() {
    // Both providers are queried on every call, so nothing is cached in this factory.
    return stepActivationPresenter(module, androidContextProvider.get(), routerProvider.get());
  }

  public static StepActivationPresenter stepActivationPresenter(PresenterModule module, Context androidContext,
      MTSRouter router) {
    return Preconditions.checkNotNullFromProvides(module.stepActivationPresenter(androidContext, router));
  }
}
