/*
 * Supplies the WebimSessionDirector by fetching an IStorageProvider and passing it to
 * ChatModule.sessionBuilder. The director it produces is the input ChatModule_SessionFactory needs
 * to make a Webim.SessionBuilder.
 */
package ru.dortavo.screen.chat.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.domain.storage.IStorageProvider;
import ru.dortavo.screen.chat.data.WebimSessionDirector;

public final class ChatModule_SessionBuilderFactory implements Provider<WebimSessionDirector> {
  private final ChatModule module;

  /**
   * Queried on each get(), so a fresh storage provider lookup happens per director request.
   */
  private final javax.inject.Provider<IStorageProvider> spProvider;

  public ChatModule_SessionBuilderFactory(
      ChatModule module, javax.inject.Provider<IStorageProvider> spProvider) {
    this.module = module;
    this.spProvider = spProvider;
  }

  @Override
  public WebimSessionDirector get() {
    return sessionBuilder(module, spProvider.get());
  }

  public static ChatModule_SessionBuilderFactory create(
      ChatModule module, javax.inject.Provider<IStorageProvider> spProvider) {
    return new ChatModule_SessionBuilderFactory(module, spProvider);
  }

  public static WebimSessionDirector sessionBuilder(
      ChatModule instance, IStorageProvider storageProvider) {
    // The module's result is null-checked, and null produces an exception rather than a return
    // value.
    return Preconditions.checkNotNullFromProvides(instance.sessionBuilder(storageProvider));
  }
}
