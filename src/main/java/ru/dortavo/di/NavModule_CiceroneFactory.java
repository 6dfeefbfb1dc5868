/*
 * Builds a Cicerone<Router> by passing a Router from routerProvider to NavModule.cicerone(). The
 * instance form stores the module and provider, while the static cicerone() lets a caller pass an
 * already resolved Router.
 */
package ru.dortavo.di;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.Router;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NavModule_CiceroneFactory implements Provider {
  private final NavModule module;

  private final javax.inject.Provider<Router> routerProvider;

  public NavModule_CiceroneFactory(NavModule module, javax.inject.Provider<Router> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public Cicerone<Router> get() {
    // No Cicerone is kept here, so each get() asks routerProvider for a Router and calls the
    // module again.
    return cicerone(module, routerProvider.get());
  }

  public static NavModule_CiceroneFactory create(NavModule module,
      javax.inject.Provider<Router> routerProvider) {
    return new NavModule_CiceroneFactory(module, routerProvider);
  }

  public static Cicerone<Router> cicerone(NavModule instance, Router router) {
    return Preconditions.checkNotNullFromProvides(instance.cicerone(router));
  }
}
