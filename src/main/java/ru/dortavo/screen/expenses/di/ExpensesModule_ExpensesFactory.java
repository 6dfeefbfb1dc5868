/*
 * Holds only a static helper: it passes the expenses interactor, router, a Period and the
 * auth-state use case to ExpensesModule.expenses and returns the resulting presenter. It throws
 * NullPointerException if that presenter is null.
 */
package ru.dortavo.screen.expenses.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.screen.routing.MTSRouter;
import ru.dortavo.components.utils.calendar.Period;
import ru.dortavo.mymts.IAuthUserStateUseCase;
import ru.dortavo.screen.expenses.IExpensesInteractor;
import ru.dortavo.screen.expenses.IExpensesPresenter;

public final class ExpensesModule_ExpensesFactory {
  public static IExpensesPresenter expenses(ExpensesModule module, IExpensesInteractor interactor,
      MTSRouter router, Period period, IAuthUserStateUseCase authUserStateUseCase) {
    return Preconditions.checkNotNullFromProvides(module.expenses(interactor, router, period, authUserStateUseCase));
  }
}
