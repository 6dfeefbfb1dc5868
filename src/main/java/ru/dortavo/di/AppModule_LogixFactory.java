/*
 * Supplies a Logix instance built by AppModule.logix from an action manager, an ICookies used as
 * local storage, a CacheManager and a ScreenActionHandler. The factory holds a provider for each
 * and resolves all four on every get, while the static logix accepts already-resolved objects.
 * Both routes share the null check on the module's result.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.cookies.ICookies;
import ru.dortavo.synnaps.network.cache.CacheManager;
import ru.dortavo.synnaps.network.logix.Logix;
import ru.dortavo.managers.IActionManager;
import ru.dortavo.synnaps.ui.managers.screen.ScreenActionHandler;

public final class AppModule_LogixFactory implements Provider<Logix> {
  private final AppModule module;

  private final javax.inject.Provider<IActionManager> actionManagerProvider;

  /**
   * Typed as ICookies but named for local storage; the module receives it as its localStorage
   * parameter.
   */
  private final javax.inject.Provider<ICookies> localStorageProvider;

  private final javax.inject.Provider<CacheManager> cacheManagerProvider;

  /**
   * Provider for the ScreenActionHandler that is passed as the last module argument.
   */
  private final javax.inject.Provider<ScreenActionHandler> sahProvider;

  public AppModule_LogixFactory(AppModule module,
      javax.inject.Provider<IActionManager> actionManagerProvider,
      javax.inject.Provider<ICookies> localStorageProvider,
      javax.inject.Provider<CacheManager> cacheManagerProvider,
      javax.inject.Provider<ScreenActionHandler> sahProvider) {
    this.module = module;
    this.actionManagerProvider = actionManagerProvider;
    this.localStorageProvider = localStorageProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.sahProvider = sahProvider;
  }

  @Override
  public Logix get() {
    // Arguments resolve left to right, so the action manager is requested first. A provider that
    // throws leaves the remaining ones unasked.
    return logix(module, actionManagerProvider.get(), localStorageProvider.get(), cacheManagerProvider.get(), sahProvider.get());
  }

  public static AppModule_LogixFactory create(AppModule module,
      javax.inject.Provider<IActionManager> actionManagerProvider,
      javax.inject.Provider<ICookies> localStorageProvider,
      javax.inject.Provider<CacheManager> cacheManagerProvider,
      javax.inject.Provider<ScreenActionHandler> sahProvider) {
    return new AppModule_LogixFactory(module, actionManagerProvider, localStorageProvider, cacheManagerProvider, sahProvider);
  }

  public static Logix logix(AppModule module, IActionManager actionManager,
      ICookies localStorage, CacheManager cacheManager, ScreenActionHandler sah) {
    return Preconditions.checkNotNullFromProvides(module.logix(actionManager, localStorage, cacheManager, sah));
  }
}
