/*
 * Offers only a static helper that builds an INewsPresenter through NewsModule.presenter from a
 * router, an interactor and iausuc that the caller has already resolved. A null result from the
 * module raises NullPointerException.
 */
package ru.dortavo.screen.news.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.news.INewsInteractor;
import ru.dortavo.screen.news.INewsPresenter;

public final class NewsModule_PresenterFactory {
  public static INewsPresenter presenter(NewsModule instance, MTSRouter router,
      INewsInteractor interactor, IAuthUserStateUseCase iausuc) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(router, interactor, iausuc));
  }
}
