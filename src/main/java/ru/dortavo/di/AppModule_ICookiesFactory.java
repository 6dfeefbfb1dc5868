/*
 * Adapts the concrete Cookies object into the ICookies interface through AppModule.iCookies.
 * Cookies is resolved from its provider on each get call.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.cookies.ICookies;
import ru.dortavo.storage.Cookies;

public final class AppModule_ICookiesFactory implements Provider<ICookies> {
  private final AppModule module;

  private final javax.inject.Provider<Cookies> cookiesProvider;

  public AppModule_ICookiesFactory(AppModule module,
      javax.inject.Provider<Cookies> cookiesProvider) {
    this.module = module;
    this.cookiesProvider = cookiesProvider;
  }

  @Override
  public ICookies get() {
    return iCookies(module, cookiesProvider.get());
  }

  public static AppModule_ICookiesFactory create(AppModule module,
      javax.inject.Provider<Cookies> cookiesProvider) {
    return new AppModule_ICookiesFactory(module, cookiesProvider);
  }

  /**
   * Lets callers that already hold a Cookies instance skip the provider; a null from the module
   * throws NullPointerException.
   */
  public static ICookies iCookies(AppModule module, Cookies cookies) {
    return Preconditions.checkNotNullFromProvides(module.iCookies(cookies));
  }
}
