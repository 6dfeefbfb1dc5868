/*
 * Builds the IBonusDetailsPresenter from a router, the details interactor and an auth user state
 * use case through the module's presenter method. This class has only this static helper.
 */
package ru.dortavo.screen.bonuses.details.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.bonuses.details.IBonusDetailsInteractor;
import ru.dortavo.screen.bonuses.details.IBonusDetailsPresenter;

public final class BonusDetailsModule_PresenterFactory {
    public static IBonusDetailsPresenter presenter(BonusDetailsModule instance, MTSRouter router, IBonusDetailsInteractor interactor, IAuthUserStateUseCase authUserStateUseCase) {
        // A null presenter from the module throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.presenter(router, interactor, authUserStateUseCase));
    }
}
