/*
 * Assembles an IUnicefPresenter from a router, a finance repository, a user repository, a
 * composite reporter and an auth user state use case. All five are taken from providers and passed
 * in that order to PresenterModule.unicefPresenter. The providers are stored at construction and
 * read only inside get, so each get resolves fresh values from them and asks the module again. A
 * null coming back from the module ends in a NullPointerException rather than a null presenter.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.components.utils.metrica.CompositeReporter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.repository.IFinanceRepository;
import ru.dortavo.repository.IUserRepository;
import ru.dortavo.screen.unicef.IUnicefPresenter;

public final class PresenterModule_UnicefPresenterFactory implements Provider<IUnicefPresenter> {
  private final PresenterModule module;

  private final javax.inject.Provider<MTSRouter> routerProvider;

  private final javax.inject.Provider<IFinanceRepository> financeRepositoryProvider;

  private final javax.inject.Provider<IUserRepository> userRepositoryProvider;

  private final javax.inject.Provider<CompositeReporter> compositeReporterProvider;

  /**
   * Source of the IAuthUserStateUseCase, the last argument to the module call.
   */
  private final javax.inject.Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider;

  public PresenterModule_UnicefPresenterFactory(PresenterModule module,
      javax.inject.Provider<MTSRouter> routerProvider,
      javax.inject.Provider<IFinanceRepository> financeRepositoryProvider,
      javax.inject.Provider<IUserRepository> userRepositoryProvider,
      javax.inject.Provider<CompositeReporter> compositeReporterProvider,
      javax.inject.Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.financeRepositoryProvider = financeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.compositeReporterProvider = compositeReporterProvider;
    this.authUserStateUseCaseProvider = authUserStateUseCaseProvider;
  }

  @Override
  public IUnicefPresenter get() {
    // The five providers are read left to right, router first and auth use case last, before the
    // module is invoked.
    return unicefPresenter(module, routerProvider.get(), financeRepositoryProvider.get(), userRepositoryProvider.get(), compositeReporterProvider.get(), authUserStateUseCaseProvider.get());
  }

  public static IUnicefPresenter unicefPresenter(PresenterModule module, MTSRouter router,
      IFinanceRepository financeRepository, IUserRepository iUserRepository,
      CompositeReporter compositeReporter, IAuthUserStateUseCase authUserStateUseCase) {
    // The iUserRepository parameter is forwarded as the module's third argument.
    return Preconditions.checkNotNullFromProvides(module.unicefPresenter(router, financeRepository, iUserRepository, compositeReporter, authUserStateUseCase));
  }
}
