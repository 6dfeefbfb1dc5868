/*
 * Supplies an IStorageProvider built by AppModule.iStorage from an ICookies, so storage can only
 * be built once an ICookies can be resolved.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.cookies.ICookies;
import ru.dortavo.domain.storage.IStorageProvider;

public final class AppModule_IStorageFactory implements Provider<IStorageProvider> {
  private final AppModule module;

  private final javax.inject.Provider<ICookies> cookiesProvider;

  public AppModule_IStorageFactory(AppModule module,
      javax.inject.Provider<ICookies> cookiesProvider) {
    this.module = module;
    this.cookiesProvider = cookiesProvider;
  }

  @Override
  public IStorageProvider get() {
    // The cookies provider is queried on every call and its result is passed to the module; a null
    // module result throws instead of being returned.
    return iStorage(module, cookiesProvider.get());
  }

  public static AppModule_IStorageFactory create(AppModule module,
      javax.inject.Provider<ICookies> cookiesProvider) {
    return new AppModule_IStorageFactory(module, cookiesProvider);
  }

  public static IStorageProvider iStorage(AppModule module, ICookies cookies) {
    return Preconditions.checkNotNullFromProvides(module.iStorage(cookies));
  }
}
