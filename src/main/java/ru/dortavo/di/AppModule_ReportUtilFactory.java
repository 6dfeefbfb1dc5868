/*
 * Supplies the CompositeReporter from AppModule.reportUtil, which takes no dependencies, so get
 * just forwards to the static reportUtil.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.utils.metrica.CompositeReporter;

public final class AppModule_ReportUtilFactory implements Provider<CompositeReporter> {
  private final AppModule module;

  public AppModule_ReportUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CompositeReporter get() {
    return reportUtil(module);
  }

  public static AppModule_ReportUtilFactory create(AppModule module) {
    return new AppModule_ReportUtilFactory(module);
  }

  public static CompositeReporter reportUtil(AppModule module) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so
    // callers never receive a null reporter.
    return Preconditions.checkNotNullFromProvides(module.reportUtil());
  }
}
