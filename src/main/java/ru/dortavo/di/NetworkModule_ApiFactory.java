/*
 * Turns a Retrofit instance into the BelApi interface through NetworkModule.api(). The Retrofit
 * comes from retrofitProvider, and get() delegates to the static api().
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.dortavo.network.BelApi;

public final class NetworkModule_ApiFactory implements Provider {
  private final NetworkModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public NetworkModule_ApiFactory(NetworkModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BelApi get() {
    // Retrofit is resolved on each get(); this factory keeps no BelApi between calls.
    return api(module, retrofitProvider.get());
  }

  public static NetworkModule_ApiFactory create(NetworkModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ApiFactory(module, retrofitProvider);
  }

  public static BelApi api(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
