/*
 * Holds only a static helper that asks SearchModule for a presenter built from a router, a search
 * interactor and an auth-state use case, rejecting a null result with a NullPointerException.
 */
package ru.dortavo.screen.search.di;

import dagger.internal.Preconditions;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.search.ISearchInteractor;
import ru.dortavo.screen.search.ISearchPresenter;

public final class SearchModule_PresenterFactory {
  public static ISearchPresenter presenter(SearchModule instance, MTSRouter router,
      ISearchInteractor interactor, IAuthUserStateUseCase authUserStateUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(router, interactor, authUserStateUseCase));
  }
}
