/*
 * Offers only a static helper that builds the PIN check presenter from an interactor, a router, a
 * menu and two RxJava observers. One observer receives saved state Bundles and the other receives
 * PincodeMode values, and the helper checks that the module's result is not null.
 */
package ru.dortavo.screen.pincode.di;

import android.os.Bundle;

import dagger.internal.Preconditions;

import io.reactivex.Observer;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.screen.pincode.IPincodeCheckInteractor;
import ru.dortavo.screen.pincode.IPincodeCheckPresenter;
import ru.dortavo.screen.pincode.PincodeMode;
import ru.dortavo.ui.navigation.menu.Menu;

public final class PinTouchModule_PresenterFactory {
  public static IPincodeCheckPresenter presenter(PinTouchModule instance,
      IPincodeCheckInteractor interactor, MTSRouter router, Menu menu,
      Observer<Bundle> baseSaveStateObserver, Observer<PincodeMode> authObserver) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(interactor, router, menu, baseSaveStateObserver, authObserver));
  }
}
