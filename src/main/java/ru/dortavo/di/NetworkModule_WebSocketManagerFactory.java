/*
 * Assembles the WebSocketClient from five inputs passed to NetworkModule.webSocketManager: a
 * BehaviorSubject of CookieModel, an OkHttpClient, an okhttp3 Request, a device id string and an
 * Android Context. The Request and OkHttpClient are the kinds of objects the request and client
 * factories in this package produce. The result is what the queue-manager and interceptor
 * factories take in. Providers are held and resolved only inside get(), so every call draws fresh
 * values and builds through the module again.
 */
package ru.dortavo.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.subjects.BehaviorSubject;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import ru.dortavo.components.network.websocket.WebSocketClient;
import ru.dortavo.components.utils.cacheBox.CookieModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_WebSocketManagerFactory implements Provider<WebSocketClient> {
  private final NetworkModule module;

  private final javax.inject.Provider<BehaviorSubject<CookieModel>> eProvider;

  private final javax.inject.Provider<OkHttpClient> clientProvider;

  private final javax.inject.Provider<Request> rProvider;

  private final javax.inject.Provider<String> deviceIDProvider;

  private final javax.inject.Provider<Context> cProvider;

  public NetworkModule_WebSocketManagerFactory(NetworkModule module,
      javax.inject.Provider<BehaviorSubject<CookieModel>> eProvider,
      javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<Request> rProvider, javax.inject.Provider<String> deviceIDProvider,
      javax.inject.Provider<Context> cProvider) {
    this.module = module;
    this.eProvider = eProvider;
    this.clientProvider = clientProvider;
    this.rProvider = rProvider;
    this.deviceIDProvider = deviceIDProvider;
    this.cProvider = cProvider;
  }

  @Override
  public WebSocketClient get() {
    // Providers are read in parameter order, the cookie subject first and the Context last. An
    // exception from any of them stops the build before the module method runs.
    return webSocketManager(module, eProvider.get(), clientProvider.get(), rProvider.get(), deviceIDProvider.get(), cProvider.get());
  }

  public static NetworkModule_WebSocketManagerFactory create(NetworkModule module,
      javax.inject.Provider<BehaviorSubject<CookieModel>> eProvider,
      javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<Request> rProvider, javax.inject.Provider<String> deviceIDProvider,
      javax.inject.Provider<Context> cProvider) {
    return new NetworkModule_WebSocketManagerFactory(module, eProvider, clientProvider, rProvider, deviceIDProvider, cProvider);
  }

  public static WebSocketClient webSocketManager(NetworkModule instance,
      BehaviorSubject<CookieModel> e, OkHttpClient client, Request r, String deviceID, Context c) {
    return Preconditions.checkNotNullFromProvides(instance.webSocketManager(e, client, r, deviceID, c));
  }
}
