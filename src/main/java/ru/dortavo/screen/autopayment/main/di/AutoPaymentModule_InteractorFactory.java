/*
 * Supplies the main autopayment interactor by delegating to AutoPaymentModule.interactor. get()
 * resolves an autopayment repository, a finance repository and a settings cache from the three
 * held providers. It then passes them with the module to the static interactor method, which
 * throws if the module yields null. create is a static shortcut for the constructor.
 */
package ru.dortavo.screen.autopayment.main.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.repository.IFinanceRepository;
import ru.dortavo.screen.autopayment.IAutoPaymentRepository;
import ru.dortavo.screen.autopayment.IAutoPaymentsSettingsCache;
import ru.dortavo.screen.autopayment.main.IAutoPaymentInteractor;

public final class AutoPaymentModule_InteractorFactory
    implements Provider<IAutoPaymentInteractor> {

  /**
   * The module that actually constructs the interactor; the same module instance is reused on
   * every get().
   */
  private final AutoPaymentModule module;

  private final javax.inject.Provider<IAutoPaymentRepository> repositoryProvider;

  private final javax.inject.Provider<IFinanceRepository> financesRepoProvider;

  private final javax.inject.Provider<IAutoPaymentsSettingsCache> settingsCacheProvider;

  public AutoPaymentModule_InteractorFactory(
      AutoPaymentModule module,
      javax.inject.Provider<IAutoPaymentRepository> repositoryProvider,
      javax.inject.Provider<IFinanceRepository> financesRepoProvider,
      javax.inject.Provider<IAutoPaymentsSettingsCache> settingsCacheProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.financesRepoProvider = financesRepoProvider;
    this.settingsCacheProvider = settingsCacheProvider;
  }

  @Override
  public IAutoPaymentInteractor get() {
    // The providers are resolved left to right on each call, in the order the module method
    // expects. Any caching of these dependencies is up to the providers themselves.
    return interactor(module, repositoryProvider.get(), financesRepoProvider.get(), settingsCacheProvider.get());
  }

  public static AutoPaymentModule_InteractorFactory create(
      AutoPaymentModule module,
      javax.inject.Provider<IAutoPaymentRepository> repositoryProvider,
      javax.inject.Provider<IFinanceRepository> financesRepoProvider,
      javax.inject.Provider<IAutoPaymentsSettingsCache> settingsCacheProvider) {
    return new AutoPaymentModule_InteractorFactory(
        module, repositoryProvider, financesRepoProvider, settingsCacheProvider);
  }

  /**
   * Static entry point used by get(), also callable directly when the three dependencies are
   * already at hand. A null return from the module becomes a NullPointerException here.
   */
  public static IAutoPaymentInteractor interactor(AutoPaymentModule instance,
      IAutoPaymentRepository autoPaymentRepository, IFinanceRepository financesRepo, IAutoPaymentsSettingsCache settingsCache) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(autoPaymentRepository, financesRepo, settingsCache));
  }
}
