/*
 * Builds the tariff details presenter by calling PresenterModule.provideTariffDetails with an
 * ITariffDetailsInteractor, an MTSRouter, an Observer of Bundle and a CompositeReporter. Each
 * get() resolves the four providers and runs the module method anew, and nothing is retained in
 * this class.
 */
package ru.dortavo.di;

import android.os.Bundle;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observer;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.components.utils.metrica.CompositeReporter;
import ru.dortavo.screen.tariffdetails.ITariffDetailsInteractor;
import ru.dortavo.screen.tariffdetails.ITariffDetailsPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvideTariffDetailsFactory implements Provider<ITariffDetailsPresenter> {
  private final PresenterModule module;

  private final Provider<ITariffDetailsInteractor> interactorProvider;

  private final Provider<MTSRouter> routerProvider;

  private final Provider<Observer<Bundle>> observerProvider;

  private final Provider<CompositeReporter> reporterProvider;

  public PresenterModule_ProvideTariffDetailsFactory(PresenterModule module,
      Provider<ITariffDetailsInteractor> interactorProvider, Provider<MTSRouter> routerProvider,
      Provider<Observer<Bundle>> observerProvider,
      Provider<CompositeReporter> reporterProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.observerProvider = observerProvider;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public ITariffDetailsPresenter get() {
    // The interactor, router, observer and reporter are read in that order, and an exception from
    // any of them stops the build before the module is called.
    return provideTariffDetails(module, interactorProvider.get(), routerProvider.get(), observerProvider.get(), reporterProvider.get());
  }

  public static ITariffDetailsPresenter provideTariffDetails(PresenterModule instance,
      ITariffDetailsInteractor interactor, MTSRouter router,
      Observer<Bundle> observer, CompositeReporter reporter) {
    // Forwards to the module in the same order; a null presenter throws rather than being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideTariffDetails(interactor, router, observer, reporter));
  }
}
