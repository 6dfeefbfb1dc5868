/*
 * Supplies a LocalizationProvider by resolving an Android Context on each get() call and passing
 * it to LocationModule.localizationProvider.
 */
package ru.dortavo.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.utils.location.LocalizationProvider;

public final class LocationModule_LocalizationProviderFactory implements Provider {
  private final LocationModule module;
  /**
   * Supplies the Context given to the module. It is read only when get() runs.
   */
  private final javax.inject.Provider<Context> cProvider;

  public LocationModule_LocalizationProviderFactory(LocationModule module,
      javax.inject.Provider<Context> cProvider) {
    this.module = module;
    this.cProvider = cProvider;
  }

  @Override
  public LocalizationProvider get() {
    return localizationProvider(module, cProvider.get());
  }

  public static LocationModule_LocalizationProviderFactory create(LocationModule module,
      javax.inject.Provider<Context> cProvider) {
    return new LocationModule_LocalizationProviderFactory(module, cProvider);
  }

  public static LocalizationProvider localizationProvider(LocationModule instance, Context c) {
    // A null LocalizationProvider from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.localizationProvider(c));
  }
}
