/*
 * Supplies the promised payment validator by calling the module's validator() method, which takes
 * no arguments, so this factory depends on nothing but the module.
 */
package ru.dortavo.screen.promisedpayment.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.screen.promisedpayment.validator.IPromisedPaymentValidator;

public final class PromisedPaymentModule_ValidatorFactory implements Provider<IPromisedPaymentValidator> {
  private final PromisedPaymentModule module;

  public PromisedPaymentModule_ValidatorFactory(PromisedPaymentModule module) {
    this.module = module;
  }

  @Override
  public IPromisedPaymentValidator get() {
    return validator(module);
  }

  public static PromisedPaymentModule_ValidatorFactory create(PromisedPaymentModule module) {
    return new PromisedPaymentModule_ValidatorFactory(module);
  }

  /**
   * Rejects a null validator with NullPointerException, and each call asks the module again.
   */
  public static IPromisedPaymentValidator validator(PromisedPaymentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.validator());
  }
}
