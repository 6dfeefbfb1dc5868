/*
 * Supplies an IPasswordChangeValidator from PasswordChangeModule.validator, which takes no
 * arguments, so the factory depends on the module instance alone.
 */
package ru.dortavo.screen.passwordChange.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.screen.passwordChange.domain.IPasswordChangeValidator;

public final class PasswordChangeModule_ValidatorFactory implements Provider<IPasswordChangeValidator> {
  private final PasswordChangeModule module;

  public PasswordChangeModule_ValidatorFactory(PasswordChangeModule module) {
    this.module = module;
  }

  @Override
  public IPasswordChangeValidator get() {
    return validator(module);
  }

  public static PasswordChangeModule_ValidatorFactory create(PasswordChangeModule module) {
    return new PasswordChangeModule_ValidatorFactory(module);
  }

  public static IPasswordChangeValidator validator(PasswordChangeModule instance) {
    // Each call runs the module method again. A null return raises NullPointerException from
    // checkNotNullFromProvides instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.validator());
  }
}
