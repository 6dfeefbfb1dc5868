/*
 * Sets the fragment's biometricUseCase field from the injected provider. injectMembers() fetches a
 * value from the provider each time and writes it straight into the field, so the field must not
 * be private and must stay visible to this class in the same package.
 */
package ru.dortavo.screen.pincode;

import dagger.MembersInjector;

import ru.dortavo.screen.pincode.biometric.PinBiometricUseCase;

public final class PincodeCheckFragment_MembersInjector implements MembersInjector<PincodeCheckFragment> {
  private final javax.inject.Provider<PinBiometricUseCase> biometricUseCaseProvider;

  public PincodeCheckFragment_MembersInjector(
      javax.inject.Provider<PinBiometricUseCase> biometricUseCaseProvider) {
    this.biometricUseCaseProvider = biometricUseCaseProvider;
  }

  @Override
  public void injectMembers(PincodeCheckFragment instance) {
    injectBiometricUseCase(instance, biometricUseCaseProvider.get());
  }

  public static MembersInjector<PincodeCheckFragment> create(
      javax.inject.Provider<PinBiometricUseCase> biometricUseCaseProvider) {
    return new PincodeCheckFragment_MembersInjector(biometricUseCaseProvider);
  }

  /**
   * Overwrites any earlier value with no null check, so passing null leaves the field null.
   */
  public static void injectBiometricUseCase(PincodeCheckFragment instance,
      PinBiometricUseCase biometricUseCase) {
    instance.biometricUseCase = biometricUseCase;
  }
}
