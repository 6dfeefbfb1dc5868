/*
 * Builds a LocationHelper from a LocalizationProvider, a LocationServiceConnection, a
 * DialogDelegate and AlertDialogSettings, resolving each from its provider whenever get() is
 * called. The results go to LocationModule.locationHelper through the static locationHelper
 * method, which rejects a null return. The first two inputs are the types produced by the
 * localizationProvider and locationService methods of LocationModule, so those factories can
 * supply them here.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.fragment.dialogs.DialogDelegate;
import ru.dortavo.components.fragment.dialogs.data.AlertDialogSettings;
import ru.dortavo.components.utils.location.LocalizationProvider;
import ru.dortavo.components.utils.location.LocationHelper;
import ru.dortavo.components.utils.location.LocationServiceConnection;

public final class LocationModule_LocationHelperFactory implements Provider {
  private final LocationModule module;
  /**
   * Supplies the LocalizationProvider handed first to the module.
   */
  private final javax.inject.Provider<LocalizationProvider> lpProvider;
  /**
   * Supplies the LocationServiceConnection handed second to the module.
   */
  private final javax.inject.Provider<LocationServiceConnection> lcProvider;
  private final javax.inject.Provider<DialogDelegate> alertDialogProvider;
  private final javax.inject.Provider<AlertDialogSettings> alertSettingsProvider;

  public LocationModule_LocationHelperFactory(LocationModule module,
      javax.inject.Provider<LocalizationProvider> lpProvider,
      javax.inject.Provider<LocationServiceConnection> lcProvider,
      javax.inject.Provider<DialogDelegate> alertDialogProvider,
      javax.inject.Provider<AlertDialogSettings> alertSettingsProvider) {
    this.module = module;
    this.lpProvider = lpProvider;
    this.lcProvider = lcProvider;
    this.alertDialogProvider = alertDialogProvider;
    this.alertSettingsProvider = alertSettingsProvider;
  }

  @Override
  public LocationHelper get() {
    // All four providers are queried in parameter order on every call, and this class keeps no
    // LocationHelper between calls.
    return locationHelper(module, lpProvider.get(), lcProvider.get(), alertDialogProvider.get(), alertSettingsProvider.get());
  }

  public static LocationModule_LocationHelperFactory create(LocationModule module,
      javax.inject.Provider<LocalizationProvider> lpProvider,
      javax.inject.Provider<LocationServiceConnection> lcProvider,
      javax.inject.Provider<DialogDelegate> alertDialogProvider,
      javax.inject.Provider<AlertDialogSettings> alertSettingsProvider) {
    return new LocationModule_LocationHelperFactory(module, lpProvider, lcProvider, alertDialogProvider, alertSettingsProvider);
  }

  public static LocationHelper locationHelper(LocationModule instance,
      LocalizationProvider lp, LocationServiceConnection lc, DialogDelegate alertDialog,
      AlertDialogSettings alertSettings) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.locationHelper(lp, lc, alertDialog, alertSettings));
  }
}
