/*
 * Offers a static helper that builds the service-detail presenter through ServiceDetailModule from
 * a router, the service-detail interactor, a CompositeReporter and an auth-state use case. With no
 * provider fields, the caller must resolve all four itself; a null presenter raises a
 * NullPointerException.
 */
package ru.dortavo.screen.servicedetail.di;

import dagger.internal.Preconditions;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.components.utils.metrica.CompositeReporter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.servicedetail.legacySources.IServiceDetailInteractor;
import ru.dortavo.screen.servicedetail.legacySources.IServiceDetailPresenter;

public final class ServiceDetailModule_PresenterFactory {
  public static IServiceDetailPresenter presenter(ServiceDetailModule instance, MTSRouter router,
      IServiceDetailInteractor serviceDetailInteractor, CompositeReporter compositeReporter,
      IAuthUserStateUseCase authUserStateUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(router, serviceDetailInteractor, compositeReporter, authUserStateUseCase));
  }
}
