/*
 * Supplies an IActionManager built by AppModule.actionManager from a router. get resolves the
 * router through its provider on each call, and the static actionManager lets callers pass a
 * router they already hold.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.managers.IActionManager;

public final class AppModule_ActionManagerFactory implements Provider<IActionManager> {
  private final AppModule module;

  private final javax.inject.Provider<MTSRouter> routerProvider;

  public AppModule_ActionManagerFactory(AppModule module,
      javax.inject.Provider<MTSRouter> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public IActionManager get() {
    return actionManager(module, routerProvider.get());
  }

  public static AppModule_ActionManagerFactory create(AppModule module,
      javax.inject.Provider<MTSRouter> routerProvider) {
    return new AppModule_ActionManagerFactory(module, routerProvider);
  }

  public static IActionManager actionManager(AppModule module, MTSRouter router) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module returns null,
    // so a null manager never reaches callers.
    return Preconditions.checkNotNullFromProvides(module.actionManager(router));
  }
}
