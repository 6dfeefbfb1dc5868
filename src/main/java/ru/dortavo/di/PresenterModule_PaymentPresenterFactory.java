/*
 * Builds the payment presenter through PresenterModule.paymentPresenter from an MTSRouter, an
 * OkHttpClient, a CompositeReporter and an IAuthUserStateUseCase. The client arrives through
 * clientProvider, so which OkHttpClient the presenter gets depends on the provider handed to the
 * constructor, since this package supplies more than one client binding. Each get() resolves all
 * four inputs and calls the module again.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.components.utils.metrica.CompositeReporter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.payment.IPaymentPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_PaymentPresenterFactory implements Provider<IPaymentPresenter> {
  private final PresenterModule module;

  private final Provider<MTSRouter> routerProvider;

  // The OkHttpClient is held as a provider, so the client is fetched only when get() runs.
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<CompositeReporter> reporterProvider;

  private final Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider;

  public PresenterModule_PaymentPresenterFactory(PresenterModule module,
      Provider<MTSRouter> routerProvider, Provider<OkHttpClient> clientProvider,
      Provider<CompositeReporter> reporterProvider,
      Provider<IAuthUserStateUseCase> authUserStateUseCaseProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.clientProvider = clientProvider;
    this.reporterProvider = reporterProvider;
    this.authUserStateUseCaseProvider = authUserStateUseCaseProvider;
  }

  @Override
  public IPaymentPresenter get() {
    return paymentPresenter(module, routerProvider.get(), clientProvider.get(), reporterProvider.get(), authUserStateUseCaseProvider.get());
  }

  public static IPaymentPresenter paymentPresenter(PresenterModule instance, MTSRouter router,
      OkHttpClient client, CompositeReporter reporter,
      IAuthUserStateUseCase authUserStateUseCase) {
    // The order follows the module method, and a null presenter throws here.
    return Preconditions.checkNotNullFromProvides(instance.paymentPresenter(router, client, reporter, authUserStateUseCase));
  }
}
