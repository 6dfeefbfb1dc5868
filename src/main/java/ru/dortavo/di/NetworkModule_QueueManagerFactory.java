/*
 * Supplies a QueueManager by resolving a WebSocketClient and passing it to
 * NetworkModule.queueManager. The provider is stored rather than the client, so each get() obtains
 * a client at call time and invokes the module method again.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.network.websocket.WebSocketClient;
import ru.dortavo.synnaps.network.queuemanager.QueueManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_QueueManagerFactory implements Provider<QueueManager> {
  private final NetworkModule module;

  private final javax.inject.Provider<WebSocketClient> webSocketManagerProvider;

  public NetworkModule_QueueManagerFactory(NetworkModule module,
      javax.inject.Provider<WebSocketClient> webSocketManagerProvider) {
    this.module = module;
    this.webSocketManagerProvider = webSocketManagerProvider;
  }

  @Override
  public QueueManager get() {
    return queueManager(module, webSocketManagerProvider.get());
  }

  public static NetworkModule_QueueManagerFactory create(NetworkModule module,
      javax.inject.Provider<WebSocketClient> webSocketManagerProvider) {
    return new NetworkModule_QueueManagerFactory(module, webSocketManagerProvider);
  }

  public static QueueManager queueManager(NetworkModule instance,
      WebSocketClient webSocketManager) {
    // Follows the same path as get() for callers that already have the client. A null return from
    // the module is rejected with an exception rather than handed to the caller.
    return Preconditions.checkNotNullFromProvides(instance.queueManager(webSocketManager));
  }
}
