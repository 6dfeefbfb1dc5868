/*
 * Builds the CacheManager through NetworkModule.cacheManager() from a QueueManager and the cookie
 * storage. Both come from stored providers and are resolved on each get(), queue manager first.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.cookies.ICookies;
import ru.dortavo.synnaps.network.cache.CacheManager;
import ru.dortavo.synnaps.network.queuemanager.QueueManager;

public final class NetworkModule_CacheManagerFactory implements Provider {
  private final NetworkModule module;

  private final javax.inject.Provider<QueueManager> queueManagerProvider;

  private final javax.inject.Provider<ICookies> cookiesProvider;

  public NetworkModule_CacheManagerFactory(NetworkModule module,
      javax.inject.Provider<QueueManager> queueManagerProvider, javax.inject.Provider<ICookies> cookiesProvider) {
    this.module = module;
    this.queueManagerProvider = queueManagerProvider;
    this.cookiesProvider = cookiesProvider;
  }

  @Override
  public CacheManager get() {
    return cacheManager(module, queueManagerProvider.get(), cookiesProvider.get());
  }

  public static NetworkModule_CacheManagerFactory create(NetworkModule module,
      javax.inject.Provider<QueueManager> queueManagerProvider, javax.inject.Provider<ICookies> cookiesProvider) {
    return new NetworkModule_CacheManagerFactory(module, queueManagerProvider, cookiesProvider);
  }

  public static CacheManager cacheManager(NetworkModule instance, QueueManager queueManager,
      ICookies cookies) {
    // A null CacheManager from the module becomes a NullPointerException here, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.cacheManager(queueManager, cookies));
  }
}
