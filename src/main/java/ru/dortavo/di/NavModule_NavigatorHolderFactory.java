/*
 * Obtains the NavigatorHolder from NavModule.navigatorHolder(), which receives a Cicerone<Router>
 * taken from ciceroneProvider. The Cicerone<Router> type is the one the cicerone factory produces
 * from a Router.
 */
package ru.dortavo.di;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NavModule_NavigatorHolderFactory implements Provider {
  private final NavModule module;

  private final javax.inject.Provider<Cicerone<Router>> ciceroneProvider;

  public NavModule_NavigatorHolderFactory(NavModule module,
      javax.inject.Provider<Cicerone<Router>> ciceroneProvider) {
    this.module = module;
    this.ciceroneProvider = ciceroneProvider;
  }

  @Override
  public NavigatorHolder get() {
    // The Cicerone is fetched from ciceroneProvider on every get() and passed unchanged to the
    // module; no holder is cached here.
    return navigatorHolder(module, ciceroneProvider.get());
  }

  public static NavModule_NavigatorHolderFactory create(NavModule module,
      javax.inject.Provider<Cicerone<Router>> ciceroneProvider) {
    return new NavModule_NavigatorHolderFactory(module, ciceroneProvider);
  }

  public static NavigatorHolder navigatorHolder(NavModule instance, Cicerone<Router> cicerone) {
    return Preconditions.checkNotNullFromProvides(instance.navigatorHolder(cicerone));
  }
}
