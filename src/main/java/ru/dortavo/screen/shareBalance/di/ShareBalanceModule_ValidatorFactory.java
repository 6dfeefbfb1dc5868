/*
 * Supplies an ISharedBalanceValidator straight from ShareBalanceModule.validator, which takes no
 * arguments, so the module is the only state this factory holds.
 */
package ru.dortavo.screen.shareBalance.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.screen.shareBalance.domain.ISharedBalanceValidator;

public final class ShareBalanceModule_ValidatorFactory implements Provider<ISharedBalanceValidator> {
  private final ShareBalanceModule module;

  public ShareBalanceModule_ValidatorFactory(ShareBalanceModule module) {
    this.module = module;
  }

  @Override
  public ISharedBalanceValidator get() {
    return validator(module);
  }

  public static ShareBalanceModule_ValidatorFactory create(ShareBalanceModule module) {
    return new ShareBalanceModule_ValidatorFactory(module);
  }

  public static ISharedBalanceValidator validator(ShareBalanceModule module) {
    // Each call runs the module method again, and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.validator());
  }
}
