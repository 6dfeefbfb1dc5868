/*
 * Fills MapV2's two injected fields from providers. injectMembers asks each provider for one value
 * per call and hands it to the matching static setter, which assigns the field on the instance
 * directly. The static create and the public constructor build the same injector, and the static
 * setters also let a caller set one field on its own.
 */
package templates;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

import ru.dortavo.components.utils.location.LocationData;
import ru.dortavo.components.utils.location.LocationHelper;

/**
 * Sets the fields directly, so MapV2.locationSubscriber and locationHelper must stay non-private.
 */
public final class MapV2_MembersInjector implements MembersInjector<MapV2> {
  private final Provider<Observable<LocationData>> locationSubscriberProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  public MapV2_MembersInjector(Provider<Observable<LocationData>> locationSubscriberProvider,
      Provider<LocationHelper> locationHelperProvider) {
    this.locationSubscriberProvider = locationSubscriberProvider;
    this.locationHelperProvider = locationHelperProvider;
  }

  public static MembersInjector<MapV2> create(
      Provider<Observable<LocationData>> locationSubscriberProvider,
      Provider<LocationHelper> locationHelperProvider) {
    return new MapV2_MembersInjector(locationSubscriberProvider, locationHelperProvider);
  }

  /**
   * Each call takes fresh values from both providers, so whether two MapV2 instances share one
   * location stream or helper depends on how those providers are scoped.
   */
  @Override
  public void injectMembers(MapV2 instance) {
    injectLocationSubscriber(instance, locationSubscriberProvider.get());
    injectLocationHelper(instance, locationHelperProvider.get());
  }

  public static void injectLocationSubscriber(MapV2 instance,
      Observable<LocationData> locationSubscriber) {
    instance.locationSubscriber = locationSubscriber;
  }

  public static void injectLocationHelper(MapV2 instance, LocationHelper locationHelper) {
    instance.locationHelper = locationHelper;
  }
}
