/*
 * Supplies the Observable<LocationData> that LocationModule.locationSubscriber() returns. The
 * module comes in through the constructor or create(), and get() forwards to the static
 * locationSubscriber().
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

import ru.dortavo.components.utils.location.LocationData;

public final class LocationModule_LocationSubscriberFactory implements Provider {
  private final LocationModule module;

  public LocationModule_LocationSubscriberFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public Observable<LocationData> get() {
    return locationSubscriber(module);
  }

  public static LocationModule_LocationSubscriberFactory create(LocationModule module) {
    return new LocationModule_LocationSubscriberFactory(module);
  }

  public static Observable<LocationData> locationSubscriber(LocationModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // caller either gets a non-null Observable or an exception.
    return Preconditions.checkNotNullFromProvides(instance.locationSubscriber());
  }
}
