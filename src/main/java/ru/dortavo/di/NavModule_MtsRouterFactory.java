/*
 * Wraps a Cicerone Router into an MTSRouter through NavModule.mtsRouter(), taking the Router from
 * routerProvider. get() and the static mtsRouter() share one path, so both apply the same null
 * check.
 */
package ru.dortavo.di;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;

public final class NavModule_MtsRouterFactory implements Provider {
  private final NavModule module;

  private final javax.inject.Provider<Router> routerProvider;

  public NavModule_MtsRouterFactory(NavModule module, javax.inject.Provider<Router> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public MTSRouter get() {
    // The Router is resolved fresh on every get() and is handed unchanged to the module; nothing
    // is stored between calls.
    return mtsRouter(module, routerProvider.get());
  }

  public static NavModule_MtsRouterFactory create(NavModule module,
      javax.inject.Provider<Router> routerProvider) {
    return new NavModule_MtsRouterFactory(module, routerProvider);
  }

  public static MTSRouter mtsRouter(NavModule instance, Router router) {
    return Preconditions.checkNotNullFromProvides(instance.mtsRouter(router));
  }
}
