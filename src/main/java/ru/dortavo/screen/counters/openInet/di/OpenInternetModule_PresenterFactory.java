/*
 * Holds only a static helper: it passes the open-internet interactor, router and auth-state use
 * case to OpenInternetModule.presenter and returns the presenter, rejecting a null one with a
 * NullPointerException.
 */
package ru.dortavo.screen.counters.openInet.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.counters.openInet.IOpenInternetInteractor;
import ru.dortavo.screen.counters.openInet.IOpenInternetPresenter;

public final class OpenInternetModule_PresenterFactory {
  public static IOpenInternetPresenter presenter(OpenInternetModule module,
      IOpenInternetInteractor interactor, MTSRouter router, IAuthUserStateUseCase authUserStateUseCase) {
    return Preconditions.checkNotNullFromProvides(module.presenter(interactor, router, authUserStateUseCase));
  }
}
