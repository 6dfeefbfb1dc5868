/*
 * Supplies the IInstallmentMainInteractor by calling the module's interactor(repo) method with a
 * repository taken from the held provider. get() resolves the repository on each call and
 * delegates to the static interactor() helper, which other wiring can call directly. If the module
 * method returns null, checkNotNullFromProvides throws a NullPointerException, so null never
 * reaches consumers.
 */
package ru.dortavo.screen.account.installment.main.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.repository.IInstallmentMainRepository;
import ru.dortavo.screen.account.installment.main.IInstallmentMainInteractor;

public final class InstallmentMainModule_InteractorFactory implements Provider {
  /**
   * The module instance whose interactor method does the actual construction.
   */
  private final InstallmentMainModule module;

  private final javax.inject.Provider<IInstallmentMainRepository> repoProvider;

  public InstallmentMainModule_InteractorFactory(InstallmentMainModule module,
      javax.inject.Provider<IInstallmentMainRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public IInstallmentMainInteractor get() {
    return interactor(module, repoProvider.get());
  }

  public static InstallmentMainModule_InteractorFactory create(InstallmentMainModule module,
      javax.inject.Provider<IInstallmentMainRepository> repoProvider) {
    return new InstallmentMainModule_InteractorFactory(module, repoProvider);
  }

  public static IInstallmentMainInteractor interactor(InstallmentMainModule instance,
      IInstallmentMainRepository repo) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(repo));
  }
}
