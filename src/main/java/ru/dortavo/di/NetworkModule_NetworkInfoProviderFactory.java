/*
 * Builds a NetworkInfoProvider from an Android Context through
 * NetworkModule.networkInfoProvider(). The Context comes from contextProvider on each get(). The
 * apiClient factory takes this type as one of its three inputs.
 */
package ru.dortavo.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.network.info.NetworkInfoProvider;

public final class NetworkModule_NetworkInfoProviderFactory implements Provider {
  private final NetworkModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public NetworkModule_NetworkInfoProviderFactory(NetworkModule module,
      javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkInfoProvider get() {
    return networkInfoProvider(module, contextProvider.get());
  }

  public static NetworkModule_NetworkInfoProviderFactory create(NetworkModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new NetworkModule_NetworkInfoProviderFactory(module, contextProvider);
  }

  public static NetworkInfoProvider networkInfoProvider(NetworkModule instance, Context context) {
    // A null result from the module becomes a NullPointerException rather than reaching the
    // ApiClient.
    return Preconditions.checkNotNullFromProvides(instance.networkInfoProvider(context));
  }
}
