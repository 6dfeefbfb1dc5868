/*
 * Holds only a static helper that obtains an IApplicationsPresenter from the module's presenter
 * method, given an interactor, a router and an auth-state use case. It throws NullPointerException
 * on a null result.
 */
package ru.dortavo.screen.applications.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.applications.IApplicationsInteractor;
import ru.dortavo.screen.applications.IApplicationsPresenter;

public final class ApplicationsModule_PresenterFactory {
  public static IApplicationsPresenter presenter(ApplicationsModule instance,
      IApplicationsInteractor interactor, MTSRouter router, IAuthUserStateUseCase iausuc) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(interactor, router, iausuc));
  }
}
