/*
 * Creates the IBonusesOldPresenter from a router, the interactor, a CompositeReporter and an auth
 * user state use case through the module's presenter method. This class has only this static
 * helper, so its arguments arrive already resolved.
 */
package ru.dortavo.screen.bonuses.bonusesOld.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.components.utils.metrica.CompositeReporter;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.bonuses.bonusesOld.IBonusesOldInteractor;
import ru.dortavo.screen.bonuses.bonusesOld.IBonusesOldPresenter;

public final class BonusesOldModule_PresenterFactory {
    public static IBonusesOldPresenter presenter(BonusesOldModule instance, MTSRouter router, IBonusesOldInteractor interactor, CompositeReporter compositeReporter, IAuthUserStateUseCase authUserStateUseCase) {
        // A null presenter from the module throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.presenter(router, interactor, compositeReporter, authUserStateUseCase));
    }
}
