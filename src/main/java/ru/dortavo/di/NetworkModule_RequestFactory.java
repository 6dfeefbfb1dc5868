/*
 * Builds an okhttp3 Request through NetworkModule.request, using the device id the provider
 * returns at call time. get() and the static request method share that single path.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Request;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_RequestFactory implements Provider<Request> {
  private final NetworkModule module;

  private final javax.inject.Provider<String> deviceIDProvider;

  public NetworkModule_RequestFactory(NetworkModule module, javax.inject.Provider<String> deviceIDProvider) {
    this.module = module;
    this.deviceIDProvider = deviceIDProvider;
  }

  @Override
  public Request get() {
    return request(module, deviceIDProvider.get());
  }

  public static NetworkModule_RequestFactory create(NetworkModule module,
      javax.inject.Provider<String> deviceIDProvider) {
    return new NetworkModule_RequestFactory(module, deviceIDProvider);
  }

  public static Request request(NetworkModule instance, String deviceID) {
    // A null Request from the module throws here, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.request(deviceID));
  }
}
