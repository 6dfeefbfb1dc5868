/*
 * Supplies a Webim.SessionBuilder by fetching an Android Context and a WebimSessionDirector and
 * passing both to ChatModule.session. It sits between the director, made by
 * ChatModule_SessionBuilderFactory, and the chat repository factory, which consumes the builder.
 */
package ru.dortavo.screen.chat.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.screen.chat.data.WebimSessionDirector;
import ru.webim.android.sdk.Webim;

public final class ChatModule_SessionFactory implements Provider<Webim.SessionBuilder> {
  private final ChatModule module;

  private final javax.inject.Provider<Context> cProvider;

  /**
   * Each get() pulls a director from here, so the director chain and the storage lookup behind it
   * are resolved anew on every call.
   */
  private final javax.inject.Provider<WebimSessionDirector> directorProvider;

  public ChatModule_SessionFactory(
      ChatModule module,
      javax.inject.Provider<Context> cProvider,
      javax.inject.Provider<WebimSessionDirector> directorProvider) {
    this.module = module;
    this.cProvider = cProvider;
    this.directorProvider = directorProvider;
  }

  @Override
  public Webim.SessionBuilder get() {
    // The Context is fetched before the director, and both are fetched before ChatModule.session
    // runs.
    return session(module, cProvider.get(), directorProvider.get());
  }

  public static ChatModule_SessionFactory create(
      ChatModule module,
      javax.inject.Provider<Context> cProvider,
      javax.inject.Provider<WebimSessionDirector> directorProvider) {
    return new ChatModule_SessionFactory(module, cProvider, directorProvider);
  }

  public static Webim.SessionBuilder session(
      ChatModule instance, Context c, WebimSessionDirector director) {
    // Throws if the module returns null, so the repository factory never receives a null builder.
    return Preconditions.checkNotNullFromProvides(instance.session(c, director));
  }
}
