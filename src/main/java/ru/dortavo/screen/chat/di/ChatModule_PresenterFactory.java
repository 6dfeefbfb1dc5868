/*
 * Builds the chat presenter from four dependencies, each taken from its own provider on every
 * get(): the interactor, the MTSRouter, the Menu and the IAuthUserStateUseCase. All four are
 * passed to ChatModule.presenter. The static presenter helper performs the same module call for
 * callers holding ready instances.
 */
package ru.dortavo.screen.chat.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.chat.IChatInteractor;
import ru.dortavo.screen.chat.IChatPresenter;
import ru.dortavo.ui.navigation.menu.Menu;

public final class ChatModule_PresenterFactory implements Provider<IChatPresenter> {
  private final ChatModule module;

  private final javax.inject.Provider<IChatInteractor> interactorProvider;

  private final javax.inject.Provider<MTSRouter> routerProvider;

  private final javax.inject.Provider<Menu> menuProvider;

  private final javax.inject.Provider<IAuthUserStateUseCase> authenticationUseCaseProvider;

  public ChatModule_PresenterFactory(
      ChatModule module,
      javax.inject.Provider<IChatInteractor> interactorProvider,
      javax.inject.Provider<MTSRouter> routerProvider,
      javax.inject.Provider<Menu> menuProvider,
      javax.inject.Provider<IAuthUserStateUseCase> authenticationUseCaseProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.menuProvider = menuProvider;
    this.authenticationUseCaseProvider = authenticationUseCaseProvider;
  }

  @Override
  public IChatPresenter get() {
    // Dependencies are fetched in argument order with the interactor first. Its provider, and any
    // chain behind it, therefore runs before the router, menu and auth state are resolved.
    return presenter(
        module,
        interactorProvider.get(),
        routerProvider.get(),
        menuProvider.get(),
        authenticationUseCaseProvider.get());
  }

  public static IChatPresenter presenter(
      ChatModule instance,
      IChatInteractor interactor,
      MTSRouter router,
      Menu menu,
      IAuthUserStateUseCase authenticationUseCase) {
    // The module result is null-checked, so a null presenter fails here with an exception rather
    // than later at first use.
    return Preconditions.checkNotNullFromProvides(
        instance.presenter(interactor, router, menu, authenticationUseCase));
  }
}
