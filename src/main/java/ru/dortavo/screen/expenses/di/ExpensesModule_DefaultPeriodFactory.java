/*
 * Supplies a Period by calling ExpensesModule.defaultPeriod, which takes no arguments, so the
 * factory holds only the module.
 */
package ru.dortavo.screen.expenses.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.utils.calendar.Period;

public final class ExpensesModule_DefaultPeriodFactory implements Provider {
  private final ExpensesModule module;

  public ExpensesModule_DefaultPeriodFactory(ExpensesModule module) {
    this.module = module;
  }

  @Override
  public Period get() {
    // Calls the module on each get and keeps no result. A null Period ends in a
    // NullPointerException.
    return defaultPeriod(module);
  }

  public static ExpensesModule_DefaultPeriodFactory create(ExpensesModule module) {
    return new ExpensesModule_DefaultPeriodFactory(module);
  }

  public static Period defaultPeriod(ExpensesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.defaultPeriod());
  }
}
