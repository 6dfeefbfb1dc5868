/*
 * Provides only a static helper that obtains a RegistrationPresenter from the module's
 * regPresenter method. It passes a registration interactor, a router, a composite reporter and a
 * registration validator, and throws NullPointerException when the module returns null.
 */
package ru.dortavo.screen.authorize.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.components.utils.metrica.CompositeReporter;
import ru.dortavo.screen.registration.IRegistrationInteractor;
import ru.dortavo.screen.registration.RegistrationPresenter;
import ru.dortavo.screen.registration.domain.IRegistrationValidator;

public final class AuthModule_RegPresenterFactory {
  public static RegistrationPresenter regPresenter(AuthModule instance,
      IRegistrationInteractor interactor, MTSRouter router, CompositeReporter reporter,
      IRegistrationValidator validator) {
    return Preconditions.checkNotNullFromProvides(instance.regPresenter(interactor, router, reporter, validator));
  }
}
