/*
 * Supplies a LocationServiceConnection by passing a Context, resolved from its provider on each
 * get() call, to LocationModule.locationService.
 */
package ru.dortavo.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.utils.location.LocationServiceConnection;

public final class LocationModule_LocationServiceFactory implements Provider {
  private final LocationModule module;
  private final javax.inject.Provider<Context> cProvider;

  public LocationModule_LocationServiceFactory(LocationModule module,
      javax.inject.Provider<Context> cProvider) {
    this.module = module;
    this.cProvider = cProvider;
  }

  @Override
  public LocationServiceConnection get() {
    // The Context is fetched anew on each call and the module is called again, so this class does
    // not reuse a connection.
    return locationService(module, cProvider.get());
  }

  public static LocationModule_LocationServiceFactory create(LocationModule module,
      javax.inject.Provider<Context> cProvider) {
    return new LocationModule_LocationServiceFactory(module, cProvider);
  }

  public static LocationServiceConnection locationService(LocationModule instance, Context c) {
    // A null connection from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.locationService(c));
  }
}
