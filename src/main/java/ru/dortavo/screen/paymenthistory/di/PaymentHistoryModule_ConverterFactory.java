/*
 * Supplies the transfer history converter to Dagger by delegating to the module's converter()
 * method. It can be used as a Provider built by create(), or called directly through the static
 * converter() method.
 */
package ru.dortavo.screen.paymenthistory.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.screen.paymenthistory.adapter.ITransferHistoryConverterUseCase;

public final class PaymentHistoryModule_ConverterFactory implements Provider<ITransferHistoryConverterUseCase> {
  private final PaymentHistoryModule module;

  public PaymentHistoryModule_ConverterFactory(PaymentHistoryModule module) {
    this.module = module;
  }

  @Override
  public ITransferHistoryConverterUseCase get() {
    return converter(module);
  }

  public static PaymentHistoryModule_ConverterFactory create(PaymentHistoryModule module) {
    return new PaymentHistoryModule_ConverterFactory(module);
  }

  /**
   * Throws NullPointerException if the module method returns null, so a missing converter fails at
   * injection time rather than later in a consumer.
   */
  public static ITransferHistoryConverterUseCase converter(PaymentHistoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.converter());
  }
}
