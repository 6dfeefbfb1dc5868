/*
 * Supplies the wrong-payment validator by calling WrongPaymentTransferModule.validator, which
 * takes no arguments, so the factory holds only the module. get calls the static validator method
 * every time without caching, and Preconditions throws an exception if the result is null.
 */
package ru.dortavo.screen.wrongpaymenttransfer.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.screen.wrongpaymenttransfer.domain.IWrongPaymentValidator;

public final class WrongPaymentTransferModule_ValidatorFactory implements Provider<IWrongPaymentValidator> {
  private final WrongPaymentTransferModule module;

  public WrongPaymentTransferModule_ValidatorFactory(WrongPaymentTransferModule module) {
    this.module = module;
  }

  @Override
  public IWrongPaymentValidator get() {
    return validator(module);
  }

  public static WrongPaymentTransferModule_ValidatorFactory create(
      WrongPaymentTransferModule module) {
    return new WrongPaymentTransferModule_ValidatorFactory(module);
  }

  public static IWrongPaymentValidator validator(WrongPaymentTransferModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.validator());
  }
}
