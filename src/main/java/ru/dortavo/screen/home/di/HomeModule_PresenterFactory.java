/*
 * Holds only a static helper. It passes the router, home interactor, rating model, a version-name
 * string, the navigation Menu, an Observable of Bundle values, a CompositeReporter and the
 * special-offer menu use case to HomeModule.presenter, then returns the presenter.
 */
package ru.dortavo.screen.home.di;

import android.os.Bundle;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.components.utils.metrica.CompositeReporter;
import ru.dortavo.domain.specialoffer.ISpecialOfferMenuUseCase;
import ru.dortavo.repository.IRatingModel;
import ru.dortavo.screen.home.IHomeInteractor;
import ru.dortavo.screen.home.IHomePresenter;
import ru.dortavo.ui.navigation.menu.Menu;

public final class HomeModule_PresenterFactory {
  public static IHomePresenter presenter(HomeModule module, MTSRouter router,
      IHomeInteractor interactor, IRatingModel ratingModel, String versionName, Menu menu,
      Observable<Bundle> backPressedObservable, CompositeReporter reporter, ISpecialOfferMenuUseCase specialOfferMenuUseCase) {
    // A null presenter from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.presenter(router, interactor, ratingModel, versionName, menu, backPressedObservable, reporter, specialOfferMenuUseCase));
  }
}
