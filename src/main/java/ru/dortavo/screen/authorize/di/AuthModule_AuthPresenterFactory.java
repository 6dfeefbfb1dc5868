/*
 * Offers only a static helper that asks the module's authPresenter method for an
 * AuthorizePresenter. The presenter is built from an auth interactor, a router, a menu, a
 * composite reporter and a navigation-init use case, and the helper throws NullPointerException if
 * that method returns null.
 */
package ru.dortavo.screen.authorize.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.components.utils.metrica.CompositeReporter;
import ru.dortavo.mymts.initnavigationusecase.IInitNavigationUseCase;
import ru.dortavo.screen.authorize.phone.AuthorizePresenter;
import ru.dortavo.screen.authorize.phone.IAuthInteractor;
import ru.dortavo.ui.navigation.menu.Menu;

public final class AuthModule_AuthPresenterFactory {
  public static AuthorizePresenter authPresenter(AuthModule instance, IAuthInteractor interactor,
      MTSRouter router, Menu menu, CompositeReporter reporter, IInitNavigationUseCase iinuc) {
    return Preconditions.checkNotNullFromProvides(instance.authPresenter(interactor, router, menu, reporter, iinuc));
  }
}
