/*
 * Supplies the AlertDialogSettings from AppModule.provideAlertSettings with no dependencies; get
 * forwards to the static provideAlertSettings, so both routes behave alike.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.fragment.dialogs.data.AlertDialogSettings;

public final class AppModule_ProvideAlertSettingsFactory implements Provider<AlertDialogSettings> {
  private final AppModule module;

  public AppModule_ProvideAlertSettingsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogSettings get() {
    return provideAlertSettings(module);
  }

  public static AppModule_ProvideAlertSettingsFactory create(AppModule module) {
    return new AppModule_ProvideAlertSettingsFactory(module);
  }

  public static AlertDialogSettings provideAlertSettings(AppModule module) {
    // A null settings object from the module raises a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(module.provideAlertSettings());
  }
}
