/*
 * Supplies the chat interactor by pulling an IChatRepository from its provider and passing it to
 * ChatModule.interactor. It is the step between the chat repository and the chat presenter, which
 * takes an IChatInteractor.
 */
package ru.dortavo.screen.chat.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.screen.chat.IChatInteractor;
import ru.dortavo.screen.chat.data.IChatRepository;

public final class ChatModule_InteractorFactory implements Provider<IChatInteractor> {
  private final ChatModule module;

  private final javax.inject.Provider<IChatRepository> repoProvider;

  public ChatModule_InteractorFactory(
      ChatModule module, javax.inject.Provider<IChatRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public IChatInteractor get() {
    // The repository is resolved on every call, so the interactor gets whatever instance that
    // provider hands out at that moment.
    return interactor(module, repoProvider.get());
  }

  public static ChatModule_InteractorFactory create(
      ChatModule module, javax.inject.Provider<IChatRepository> repoProvider) {
    return new ChatModule_InteractorFactory(module, repoProvider);
  }

  public static IChatInteractor interactor(
      ChatModule instance, IChatRepository repo) {
    // Throws instead of returning null when the module yields nothing.
    return Preconditions.checkNotNullFromProvides(instance.interactor(repo));
  }
}
