/*
 * Asks the module's validatorRegistration method, which takes no inputs, for an
 * IRegistrationValidator and throws NullPointerException if the result is null.
 */
package ru.dortavo.screen.authorize.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.screen.registration.domain.IRegistrationValidator;

public final class AuthModule_ValidatorRegistrationFactory {
  public static IRegistrationValidator validatorRegistration(AuthModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.validatorRegistration());
  }
}
