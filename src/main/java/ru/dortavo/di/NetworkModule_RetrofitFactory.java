/*
 * Creates the Retrofit instance on top of an OkHttpClient taken from httpClientProvider when get()
 * runs. Which client that is depends on the provider passed in at construction; this class
 * forwards it unchanged to NetworkModule.retrofit.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_RetrofitFactory implements Provider<Retrofit> {
  private final NetworkModule module;

  private final javax.inject.Provider<OkHttpClient> httpClientProvider;

  public NetworkModule_RetrofitFactory(NetworkModule module,
      javax.inject.Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    return retrofit(module, httpClientProvider.get());
  }

  public static NetworkModule_RetrofitFactory create(NetworkModule module,
      javax.inject.Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_RetrofitFactory(module, httpClientProvider);
  }

  public static Retrofit retrofit(NetworkModule instance, OkHttpClient httpClient) {
    // Rejects a null Retrofit with an exception, so this binding never yields null.
    return Preconditions.checkNotNullFromProvides(instance.retrofit(httpClient));
  }
}
