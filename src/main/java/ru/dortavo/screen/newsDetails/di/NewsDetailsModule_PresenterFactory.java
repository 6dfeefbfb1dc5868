/*
 * Builds an INewsDetailsPresenter through NewsDetailsModule.presenter from a router, an interactor
 * and iausuc supplied already resolved. There is no get(), so nothing is looked up here, and a
 * null from the module raises NullPointerException.
 */
package ru.dortavo.screen.newsDetails.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.newsDetails.INewsDetailsInteractor;
import ru.dortavo.screen.newsDetails.INewsDetailsPresenter;

public final class NewsDetailsModule_PresenterFactory {
  public static INewsDetailsPresenter presenter(NewsDetailsModule instance, MTSRouter router,
      INewsDetailsInteractor interactor, IAuthUserStateUseCase iausuc) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(router, interactor, iausuc));
  }
}
