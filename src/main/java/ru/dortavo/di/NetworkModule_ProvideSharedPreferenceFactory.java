/*
 * Produces the Cookies store by handing NetworkModule.provideSharedPreference a BehaviorSubject of
 * CookieModel and a device id string. Both are fetched from their providers at the moment get()
 * runs. No result is kept here, so each get() call runs the module method again and returns
 * whatever it builds.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.subjects.BehaviorSubject;

import ru.dortavo.components.utils.cacheBox.CookieModel;
import ru.dortavo.storage.Cookies;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideSharedPreferenceFactory implements Provider<Cookies> {
  private final NetworkModule module;

  private final javax.inject.Provider<BehaviorSubject<CookieModel>> emitterProvider;

  private final javax.inject.Provider<String> deviceIdProvider;

  public NetworkModule_ProvideSharedPreferenceFactory(NetworkModule module,
      javax.inject.Provider<BehaviorSubject<CookieModel>> emitterProvider,
      javax.inject.Provider<String> deviceIdProvider) {
    this.module = module;
    this.emitterProvider = emitterProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public Cookies get() {
    // The emitter is resolved before the device id. A null from the module surfaces as an
    // exception from the static method below rather than as a null Cookies.
    return provideSharedPreference(module, emitterProvider.get(), deviceIdProvider.get());
  }

  public static NetworkModule_ProvideSharedPreferenceFactory create(NetworkModule module,
      javax.inject.Provider<BehaviorSubject<CookieModel>> emitterProvider,
      javax.inject.Provider<String> deviceIdProvider) {
    return new NetworkModule_ProvideSharedPreferenceFactory(module, emitterProvider, deviceIdProvider);
  }

  public static Cookies provideSharedPreference(NetworkModule instance,
      BehaviorSubject<CookieModel> emitter, String deviceId) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreference(emitter, deviceId));
  }
}
