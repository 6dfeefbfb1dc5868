/*
 * Supplies the chat repository by fetching a NetworkInfoProvider and a Webim.SessionBuilder and
 * passing both to ChatModule.repository. The builder is the type ChatModule_SessionFactory
 * provides, which makes this factory depend on that chain.
 */
package ru.dortavo.screen.chat.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.network.info.NetworkInfoProvider;
import ru.dortavo.screen.chat.data.IChatRepository;
import ru.webim.android.sdk.Webim;

public final class ChatModule_RepositoryFactory implements Provider<IChatRepository> {
  private final ChatModule module;

  private final javax.inject.Provider<NetworkInfoProvider> networkInfoProvider;

  /**
   * Yields a Webim.SessionBuilder rather than a built session. Building the session is left to the
   * module method or the repository.
   */
  private final javax.inject.Provider<Webim.SessionBuilder> sessionProvider;

  public ChatModule_RepositoryFactory(
      ChatModule module,
      javax.inject.Provider<NetworkInfoProvider> networkInfoProvider,
      javax.inject.Provider<Webim.SessionBuilder> sessionProvider) {
    this.module = module;
    this.networkInfoProvider = networkInfoProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public IChatRepository get() {
    // Network info is fetched before the session builder, so the session chain runs second on
    // every call.
    return repository(module, networkInfoProvider.get(), sessionProvider.get());
  }

  public static ChatModule_RepositoryFactory create(
      ChatModule module,
      javax.inject.Provider<NetworkInfoProvider> networkInfoProvider,
      javax.inject.Provider<Webim.SessionBuilder> sessionProvider) {
    return new ChatModule_RepositoryFactory(module, networkInfoProvider, sessionProvider);
  }

  public static IChatRepository repository(
      ChatModule instance,
      NetworkInfoProvider networkInfo,
      Webim.SessionBuilder sessionProvider) {
    // Throws if the module returns null instead of handing back a missing repository.
    return Preconditions.checkNotNullFromProvides(
        instance.repository(networkInfo, sessionProvider));
  }
}
