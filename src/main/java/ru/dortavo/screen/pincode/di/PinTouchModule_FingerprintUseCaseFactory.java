/*
 * Supplies the PIN biometric use case by delegating to the module's fingerprintUseCase() method.
 * It offers a Provider form built by create() and a static form for direct calls.
 */
package ru.dortavo.screen.pincode.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.screen.pincode.biometric.PinBiometricUseCase;

public final class PinTouchModule_FingerprintUseCaseFactory implements Provider<PinBiometricUseCase> {
  private final PinTouchModule module;

  public PinTouchModule_FingerprintUseCaseFactory(PinTouchModule module) {
    this.module = module;
  }

  @Override
  public PinBiometricUseCase get() {
    return fingerprintUseCase(module);
  }

  public static PinTouchModule_FingerprintUseCaseFactory create(PinTouchModule module) {
    return new PinTouchModule_FingerprintUseCaseFactory(module);
  }

  /**
   * Fails with NullPointerException when the module returns null.
   */
  public static PinBiometricUseCase fingerprintUseCase(PinTouchModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.fingerprintUseCase());
  }
}
